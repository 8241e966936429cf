package com.dorralia.tgengine.modules.timeline.model.helper;

import android.text.TextUtils;

import com.dorralia.tgengine.vendor.model.interpret.enumerator.BaseVarType;
import com.dorralia.tgengine.vendor.model.interpret.helper.VarHelper;
import com.dorralia.tgengine.vendor.model.interpret.var.BaseVar;
import com.dorralia.tgengine.vendor.runtime.GameRuntime;
import com.dorralia.tgengine.vendor.varconvert.VarConverter;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Fills role values into timeline text.
 */
public class TimelineContentHelper {
    /**
     * Braces holding no inner brace; example: in "{{a}}" only "{a}" is a placeholder, and "{}"
     * never matches.
     */
    private static final Pattern placeholderPattern = Pattern.compile("\\{([^{}]+)\\}");

    /**
     * Replaces each "{role.property}" with the property's current value, for example "{RMAIN.名字}"
     * with the main role's name. A placeholder whose value cannot be found stays as written, and
     * the text is returned unchanged when no game runs.
     */
    public static String parse(String content) {
        if (TextUtils.isEmpty(content) || GameRuntime.getInstance().getRoleRuntime() == null) {
            return content;
        }

        StringBuffer parsed = new StringBuffer();
        Matcher matcher = placeholderPattern.matcher(content);
        while (matcher.find()) {
            String value = null;
            BaseVar var = VarConverter.parseVar(matcher.group(1));
            // Only role properties of Int or String type are filled; any other var keeps its
            // placeholder.
            if (VarHelper.isRolePropertyVar(var)) {
                if (var.getType() == BaseVarType.Int) {
                    value = String.valueOf(VarConverter.resolveIntVar(var));
                } else if (var.getType() == BaseVarType.String) {
                    value = VarConverter.resolveStringVar(var);
                }
            }
            // quoteReplacement keeps a '$' or '\' in the value literal instead of reading it as a
            // group reference.
            matcher.appendReplacement(parsed, Matcher.quoteReplacement(value != null ? value : matcher.group()));
        }
        matcher.appendTail(parsed);
        return parsed.toString();
    }
}
