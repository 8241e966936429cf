/*
 * Handles the cancel choice of a snapshot-load prompt: it records a cancel event with the host's
 * game details and this snapshot's id and name, shows a short toast, then closes the prompt and
 * the hosting GameStoreDialog.
 */
package com.dorralia.tdgame.dialog;

import android.content.DialogInterface;
import android.widget.Toast;

import com.dorralia.tdgame.stat.StatTracker;

class LoadCancelListener implements DialogInterface.OnClickListener {

    final String snapshotId;
    final String snapshotName;
    final GameStoreDialog dialog;

    LoadCancelListener(GameStoreDialog dialog, String snapshotId, String snapshotName) {
        this.dialog = dialog;
        this.snapshotId = snapshotId;
        this.snapshotName = snapshotName;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        StatTracker.trackSnapshotLoadDialogCancel(dialog.getContext(), dialog.gameId, dialog.gameName, dialog.gameBuild, snapshotId, snapshotName);

        Toast.makeText(dialog.getContext(), "已取消", Toast.LENGTH_SHORT).show();
        dialogInterface.dismiss();
        // Unlike the confirm path, the hosting dialog closes as well.
        dialog.dismissAllowingStateLoss();
    }
}
