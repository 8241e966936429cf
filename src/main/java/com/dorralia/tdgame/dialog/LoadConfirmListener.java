/*
 * Handles the confirm choice of a snapshot-load prompt: it records a confirm event, asks
 * GameStoreDialog to load the given entry, then closes only the prompt and leaves the host open.
 */
package com.dorralia.tdgame.dialog;

import android.content.DialogInterface;

import com.dorralia.tdgame.stat.StatTracker;

class LoadConfirmListener implements DialogInterface.OnClickListener {

    final String snapshotId;
    final String snapshotName;
    final SnapshotEntry entry;
    final GameStoreDialog dialog;

    LoadConfirmListener(GameStoreDialog dialog, String snapshotId, String snapshotName, SnapshotEntry entry) {
        this.dialog = dialog;
        this.snapshotId = snapshotId;
        this.snapshotName = snapshotName;
        this.entry = entry;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        StatTracker.trackSnapshotLoadDialogConfirm(dialog.getContext(), dialog.gameId, dialog.gameName, dialog.gameBuild, snapshotId, snapshotName);

        // Loading starts before the prompt is dismissed, using the same id and name that were just
        // tracked.
        dialog.loadSnapshot(entry, snapshotId, snapshotName);
        dialogInterface.dismiss();
    }
}
