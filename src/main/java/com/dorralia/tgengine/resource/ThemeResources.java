/*
 * Maps a GameTheme to the names of its themed images and resolves each name with
 * ResourceHelper.getDrawable, which prefers the current game's nine-patch file and then the app
 * drawable of that name. Every name method handles only TimelineDefaultPurple, so any other theme
 * yields a null name and, in turn, a null drawable. A null theme makes the switch throw
 * NullPointerException. Instances come from getInstance through a holder class.
 */
package com.dorralia.tgengine.resource;

import android.graphics.drawable.Drawable;

import com.dorralia.tgengine.app.ResourceHelper;
import com.dorralia.tgengine.vendor.model.enumerator.GameTheme;

public class ThemeResources {

    /**
     * Package-private, so code outside this package obtains the shared instance through
     * getInstance.
     */
    ThemeResources() {
    }

    public static synchronized ThemeResources getInstance() {
        return InstanceHolder.instance;
    }

    public String getBackgroundName(GameTheme gameTheme) {
        String backgroundName = null;

        // With no default branch, unlisted themes leave backgroundName null.
        switch (gameTheme) {
            case TimelineDefaultPurple:
                backgroundName = "bg_timeline_default";
                break;
        }

        return backgroundName;
    }

    /**
     * Returns the same name as getLoadingIconName, so getLoadingDrawable and
     * getLoadingIconDrawable resolve to the same image.
     */
    public String getLoadingImageName(GameTheme gameTheme) {
        String name = null;

        switch (gameTheme) {
            case TimelineDefaultPurple:
                name = "pic_timeline_default_loading";
                break;
        }

        return name;
    }

    /**
     * Passes a possibly null name on; getDrawable treats null as empty and returns null.
     */
    public Drawable getLoadingDrawable(GameTheme gameTheme) {
        return ResourceHelper.getDrawable(getLoadingImageName(gameTheme));
    }

    public String getLoadingIconName(GameTheme gameTheme) {
        String name = null;

        switch (gameTheme) {
            case TimelineDefaultPurple:
                name = "pic_timeline_default_loading";
                break;
        }

        return name;
    }

    public Drawable getLoadingIconDrawable(GameTheme gameTheme) {
        return ResourceHelper.getDrawable(getLoadingIconName(gameTheme));
    }

    public String getDialogBoxName(GameTheme gameTheme) {
        String name = null;

        switch (gameTheme) {
            case TimelineDefaultPurple:
                name = "pic_timeline_default_dialogbox";
                break;
        }

        return name;
    }

    public Drawable getDialogBoxDrawable(GameTheme gameTheme) {
        return ResourceHelper.getDrawable(getDialogBoxName(gameTheme));
    }

    /**
     * The end-screen header and content have separate names that are resolved independently, so a
     * game may supply one and keep the app drawable for the other.
     */
    public String getEndHeaderName(GameTheme gameTheme) {
        String name = null;
        
        switch (gameTheme) {
            case TimelineDefaultPurple:
                name = "pic_timeline_default_end_header";
                break;
        }
        
        return name;
    }
    
    public Drawable getEndHeaderDrawable(GameTheme gameTheme) {
        return ResourceHelper.getDrawable(getEndHeaderName(gameTheme));
    }

    public String getEndContentName(GameTheme gameTheme) {
        String name = null;

        switch (gameTheme) {
            case TimelineDefaultPurple:
                name = "pic_timeline_default_end_content";
                break;
        }

        return name;
    }

    public Drawable getEndContentDrawable(GameTheme gameTheme) {
        return ResourceHelper.getDrawable(getEndContentName(gameTheme));
    }

    public String getHeaderName(GameTheme gameTheme) {
        String name = null;

        switch (gameTheme) {
            case TimelineDefaultPurple:
                name = "pic_timeline_default_header";
                break;
        }

        return name;
    }

    public Drawable getHeaderDrawable(GameTheme gameTheme) {
        return ResourceHelper.getDrawable(getHeaderName(gameTheme));
    }

    /**
     * This is the normal option button; the selected state has its own name with the _selected
     * suffix.
     */
    public String getOptionButtonName(GameTheme gameTheme) {
        String name = null;

        switch (gameTheme) {
            case TimelineDefaultPurple:
                name = "btn_timeline_default_option";
                break;
        }

        return name;
    }

    public Drawable getOptionButtonDrawable(GameTheme gameTheme) {
        return ResourceHelper.getDrawable(getOptionButtonName(gameTheme));
    }

    /**
     * Looked up first in the current game as btn_timeline_default_option_selected.9.png, then as
     * an app drawable.
     */
    public String getSelectedOptionButtonName(GameTheme gameTheme) {
        String name = null;
        
        switch (gameTheme) {
            case TimelineDefaultPurple:
                name = "btn_timeline_default_option_selected";
                break;
        }
        
        return name;
    }
    
    public Drawable getSelectedOptionButtonDrawable(GameTheme gameTheme) {
        return ResourceHelper.getDrawable(getSelectedOptionButtonName(gameTheme));
    }
    
    public String getInputName(GameTheme gameTheme) {
        String name = null;
        
        switch (gameTheme) {
            case TimelineDefaultPurple:
                name = "pic_timeline_default_input";
                break;
        }
        
        return name;
    }

    /**
     * Distinct from getOptionButtonName: the name btn_timeline_options lacks the _default part, so
     * a game supplies it as btn_timeline_options.9.png.
     */
    public String getOptionsButtonName(GameTheme gameTheme) {
        String name = null;

        switch (gameTheme) {
            case TimelineDefaultPurple:
                name = "btn_timeline_options";
                break;
        }

        return name;
    }

    public Drawable getOptionsButtonDrawable(GameTheme gameTheme) {
        return ResourceHelper.getDrawable(getOptionsButtonName(gameTheme));
    }

    public Drawable getInputDrawable(GameTheme gameTheme) {
        return ResourceHelper.getDrawable(getInputName(gameTheme));
    }
}
