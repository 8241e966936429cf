package com.dorralia.tdgame.dialog;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorralia.hanlingdi.R;
import com.dorralia.tdgame.activity.GameActivity;
import com.dorralia.tdgame.stat.StatTracker;
import com.dorralia.tgengine.modules.timeline.adapter.TimelineAdapter;
import com.dorralia.tgengine.vendor.model.dsl.GameModel;
import com.dorralia.tgengine.vendor.model.snapshot.TimelineGameSnapshotModel;
import com.dorralia.tgengine.vendor.runtime.GameRuntime;
import com.dorralia.tgengine.vendor.storage.manager.GameSnapshotManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Lists the named saves of one game. Opened from the cover (no host) a tap loads the save after a
 * confirm; opened from the game (the game's timeline adapter as host) a tap stores the running
 * game, under a new name from the last row or over the tapped save.
 */
public class GameStoreDialog extends AppCompatDialogFragment implements AdapterView.OnItemClickListener {

    /**
     * Package-private. gameName stays null and gameBuild 0 when the game is not found.
     */
    String gameId;
    String gameName;
    int gameBuild;

    /**
     * Null when loading. Only store() uses it, and only WRITE reaches store().
     */
    private TimelineAdapter host;
    private SnapshotEntry entry;
    private List<TimelineGameSnapshotModel> snapshots;

    /**
     * Like ShareDialog, the fields are set on the instance, so they are not restored if the system
     * recreates the fragment.
     */
    public static GameStoreDialog create(TimelineAdapter host, String gameId) {
        GameStoreDialog dialog = new GameStoreDialog();
        dialog.host = host;
        // The mode follows from the host alone: no host means read, a host means write.
        dialog.entry = host == null ? SnapshotEntry.READ_WITHOUT_FRAGMENT : SnapshotEntry.WRITE;
        dialog.gameId = gameId;
        GameModel game = GameRuntime.getInstance().findGame(gameId);
        if (game != null) {
            dialog.gameName = game.getName();
            dialog.gameBuild = game.getBuild();
        }
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
        if (entry == SnapshotEntry.WRITE) {
            StatTracker.trackSnapshotStoreAccess(getContext(), gameId, gameName, gameBuild);
        } else {
            StatTracker.trackSnapshotLoadAccess(getContext(), gameId, gameName, gameBuild);
        }
    }

    /**
     * One row per save, "name  yyyy-MM-dd HH:mm"; when writing, a last row starts a new save.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_game_store, container, false);
        TextView titleText = (TextView) view.findViewById(R.id.tv_store_title);
        titleText.setText(entry == SnapshotEntry.WRITE ? R.string.store_title_write : R.string.store_title_read);

        // Read again each time the view is built. Null becomes an empty list, so the read list
        // shows no rows.
        snapshots = GameSnapshotManager.getTimelineGameSnapshotsByGameID(gameId);
        if (snapshots == null) {
            snapshots = new ArrayList<>();
        }
        // Times are formatted in the device's default locale.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        List<String> rows = new ArrayList<>();
        for (TimelineGameSnapshotModel snapshot : snapshots) {
            // Each row is the save's name, two spaces, then its update time.
            rows.add(snapshot.getName() + "  " + format.format(snapshot.getUpdateAt()));
        }
        // The new-save row sits at index snapshots.size().
        if (entry == SnapshotEntry.WRITE) {
            rows.add(getString(R.string.store_new_slot));
        }
        ListView listView = (ListView) view.findViewById(R.id.lv_snapshots);
        listView.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, rows));
        listView.setOnItemClickListener(this);
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only the new-save row falls past the saves and gives null. In read mode every row is a
        // save, so snapshot is never null there.
        TimelineGameSnapshotModel snapshot = position < snapshots.size() ? snapshots.get(position) : null;
        if (entry == SnapshotEntry.WRITE) {
            // The new-save row logs position snapshots.size().
            StatTracker.trackSnapshotStoreIndex(getContext(), gameId, gameName, gameBuild, position);
            askName(snapshot);
        } else {
            StatTracker.trackSnapshotLoadIndex(getContext(), gameId, gameName, gameBuild, position);
            StatTracker.trackSnapshotLoadDialogAppear(getContext(), gameId, gameName, gameBuild, snapshot.getObjectID(), snapshot.getName());
            // The load happens only from the confirm listener; cancelling just logs.
            new AlertDialog.Builder(getActivity())
                    .setMessage("读取存档“" + snapshot.getName() + "”？")
                    .setPositiveButton("确定", new LoadConfirmListener(this, snapshot.getObjectID(), snapshot.getName(), entry))
                    .setNegativeButton("取消", new LoadCancelListener(this, snapshot.getObjectID(), snapshot.getName()))
                    .show();
        }
    }

    /**
     * Asks for the save's name: empty for a new save, the old name when overwriting one.
     */
    private void askName(final TimelineGameSnapshotModel snapshot) {
        final EditText nameEdit = new EditText(getActivity());
        nameEdit.setHint(R.string.store_name_hint);
        if (snapshot == null) {
            // A new save logs an empty id and name.
            StatTracker.trackSnapshotStoreDialogEditAppear(getContext(), gameId, gameName, gameBuild, "", "");
        } else {
            nameEdit.setText(snapshot.getName());
            StatTracker.trackSnapshotStoreDialogCoverAppear(getContext(), gameId, gameName, gameBuild, snapshot.getObjectID(), snapshot.getName());
        }
        new AlertDialog.Builder(getActivity())
                .setTitle(snapshot == null ? "新建存档" : "覆盖存档")
                .setView(nameEdit)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The name is trimmed, so a name of only spaces counts as empty.
                        store(snapshot, nameEdit.getText().toString().trim());
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * A new save goes through the host's addInput, an overwrite through applyInput with the old
     * save's id. The store dialog closes once the save is written.
     */
    private void store(TimelineGameSnapshotModel snapshot, String name) {
        // An empty name only shows a toast. The store dialog stays open for another try.
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(getContext(), "存档名不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // A new save has no id until it is written, so failure logs an empty id.
        String snapshotId = snapshot == null ? "" : snapshot.getObjectID();
        // The host decides and reports whether the save was written.
        boolean stored = snapshot == null ? host.addInput(name) : host.applyInput(name, snapshotId);
        if (!stored) {
            StatTracker.trackSnapshotStoreFail(getContext(), gameId, gameName, gameBuild, snapshotId, name);
            Toast.makeText(getContext(), "存档失败", Toast.LENGTH_SHORT).show();
            return;
        }
        if (snapshot == null) {
            // The new save's id is found by name after writing. It is empty if that lookup finds
            // nothing.
            TimelineGameSnapshotModel saved = GameSnapshotManager.getTimelineGameSnapshotBySnapshotName(gameId, name);
            snapshotId = saved == null ? "" : saved.getObjectID();
        }
        StatTracker.trackSnapshotStoreSucc(getContext(), gameId, gameName, gameBuild, snapshotId, name);
        Toast.makeText(getContext(), "已存档", Toast.LENGTH_SHORT).show();
        // Allows state loss, so dismissing does not throw when the activity's state is already
        // saved.
        dismissAllowingStateLoss();
    }

    /**
     * Called by LoadConfirmListener. Only the cover loads saves, so the entry is always
     * READ_WITHOUT_FRAGMENT: the save opens in a new GameActivity, by name.
     */
    void loadSnapshot(SnapshotEntry entry, String snapshotId, String snapshotName) {
        // Looked up again, since the save may have been deleted while the list was shown.
        if (GameSnapshotManager.getTimelineGameSnapshotBySnapshotId(gameId, snapshotId) == null) {
            // A failed load only shows a toast; the dialog still closes below.
            StatTracker.trackSnapshotLoadFail(getContext(), gameId, gameName, gameBuild, snapshotId, snapshotName);
            Toast.makeText(getContext(), "读取存档失败", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(getActivity(), GameActivity.class);
            intent.putExtra("arg_game_id", gameId);
            // The new screen finds the save by name, not by the id checked above.
            intent.putExtra("arg_snapshotName", snapshotName);
            startActivity(intent);
            StatTracker.trackSnapshotLoadSucc(getContext(), gameId, gameName, gameBuild, snapshotId, snapshotName);
        }
        // Closes whether the load went ahead or failed.
        dismissAllowingStateLoss();
    }
}
