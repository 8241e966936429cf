/*
 * Builds the home screen once in onCreate: the side-menu list gets a NavigationAdapter, and each
 * game from the shared GameRuntime is wrapped in a GameItem and handed to a GameListAdapter on the
 * RecyclerView.
 */
package com.dorralia.tdgame.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.dorralia.hanlingdi.R;
import com.dorralia.tdgame.adapter.GameListAdapter;
import com.dorralia.tdgame.adapter.NavigationAdapter;
import com.dorralia.tdgame.model.GameItem;
import com.dorralia.tgengine.vendor.model.dsl.GameModel;
import com.dorralia.tgengine.vendor.runtime.GameRuntime;

import java.util.ArrayList;
import java.util.List;

/**
 * Home screen: a card per game of the runtime's game list, beside the side menu.
 */
public class HomeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        ListView navigationList = (ListView) findViewById(R.id.lv_navigation);
        navigationList.setAdapter(new NavigationAdapter(this));

        List<GameItem> items = new ArrayList<>();
        // Cards keep the runtime's game order; an empty game list gives an empty home list.
        for (GameModel game : GameRuntime.getInstance().getGames()) {
            items.add(new GameItem(game));
        }
        GameListAdapter adapter = new GameListAdapter(this);
        RecyclerView gameList = (RecyclerView) findViewById(R.id.rv_games);
        gameList.setAdapter(adapter);
        adapter.setItems(items);
    }
}
