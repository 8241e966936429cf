/*
 * Opens GameDetailActivity for the one game it was built with, passing that game's id as the
 * "game_id" extra and starting it from the adapter's context.
 */
package com.dorralia.tdgame.adapter;

import android.content.Intent;
import android.view.View;

import com.dorralia.tdgame.activity.GameDetailActivity;
import com.dorralia.tdgame.model.GameItem;

class GameItemClickListener implements View.OnClickListener {
    final GameListAdapter adapter;
    final GameItem game;

    GameItemClickListener(GameListAdapter adapter, GameItem game) {
        this.adapter = adapter;
        this.game = game;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, GameDetailActivity.class);
        intent.putExtra("game_id", game.getGameId());
        adapter.context.startActivity(intent);
    }
}
