/*
 * Runs the home list, its card adapter and the game detail screen under Robolectric, reading games
 * from the GameRuntime singleton and checking the intents that the play and start buttons record.
 * Card views are read straight from the RecyclerView, so they must all be laid out on the default
 * test screen.
 */
package com.dorralia.tdgame.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorralia.hanlingdi.R;
import com.dorralia.tdgame.adapter.GameListAdapter;
import com.dorralia.tdgame.model.GameItem;
import com.dorralia.tgengine.vendor.model.dsl.GameModel;
import com.dorralia.tgengine.vendor.runtime.GameRuntime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Home screen cards, and the detail screen a card's play button opens.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void homeShowsACardPerGameAndPlayOpensItsDetail() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        List<GameModel> games = GameRuntime.getInstance().getGames();
        RecyclerView cards = (RecyclerView) home.findViewById(R.id.rv_games);
        // getChildCount counts only attached card views, so every game must fit on screen for this
        // to equal the game count.
        assertEquals(games.size(), cards.getChildCount());
        for (int i = 0; i < games.size(); i++) {
            View card = cards.getChildAt(i);
            assertEquals(games.get(i).getName(), ((TextView) card.findViewById(R.id.tv_title)).getText().toString());
            // The divider shows under every card but the last.
            assertEquals(i < games.size() - 1 ? View.VISIBLE : View.GONE, card.findViewById(R.id.view_line).getVisibility());
        }
        // The navigation list holds four entries.
        assertEquals(4, ((ListView) home.findViewById(R.id.lv_navigation)).getAdapter().getCount());

        // The second card's play button; the detail intent carries its objectId as "game_id", not
        // "arg_game_id".
        cards.getChildAt(1).findViewById(R.id.btn_play).performClick();
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(GameDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(games.get(1).getObjectId(), detail.getStringExtra("game_id"));
    }

    @Test
    public void aRecycledCardOfAGameWithoutAnAuthorOpensThatGame() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView cards = (RecyclerView) home.findViewById(R.id.rv_games);
        // A separate adapter, with the RecyclerView used only as parent for the created holder.
        GameListAdapter adapter = new GameListAdapter(home);
        GameModel noAuthor = new GameModel();
        noAuthor.setObjectId("no_author");
        noAuthor.setName("无名之作");
        adapter.setItems(Arrays.asList(new GameItem(GameRuntime.getInstance().getGames().get(0)), new GameItem(noAuthor)));
        RecyclerView.ViewHolder card = adapter.onCreateViewHolder(cards, 0);
        adapter.onBindViewHolder(card, 0);
        // Binding one holder to row 0 then row 1 mimics recycling; title and play target must
        // follow the last bind.
        adapter.onBindViewHolder(card, 1);

        assertEquals("无名之作", ((TextView) card.itemView.findViewById(R.id.tv_title)).getText().toString());
        card.itemView.findViewById(R.id.btn_play).performClick();
        // The rebound card opens "no_author", not the first game.
        assertEquals("no_author", shadowOf(home).getNextStartedActivity().getStringExtra("game_id"));
    }

    @Test
    public void detailHidesItsBarsPastTheThresholdAndStartOpensTheGame() {
        Intent intent = new Intent(Intent.ACTION_VIEW).putExtra("game_id", "river_town");
        // visible() attaches and lays out the window, so the cover image has a real height.
        GameDetailActivity detail = Robolectric.buildActivity(GameDetailActivity.class, intent).setup().visible().get();
        // The bars switch at a scroll offset tied to the cover height; a 600-pixel cover, for
        // example, gives offsets 557 and 556 below.
        int threshold = detail.findViewById(R.id.iv_detail_cover).getHeight();

        // At threshold-43 both bars are gone; at threshold-44 both show again, so the switch falls
        // between the two.
        scrollTo(detail, threshold - 43);
        assertEquals(View.GONE, detail.headerView.getVisibility());
        assertEquals(View.GONE, detail.headerActionView.getVisibility());
        scrollTo(detail, threshold - 44);
        assertEquals(View.VISIBLE, detail.headerView.getVisibility());
        assertEquals(View.VISIBLE, detail.headerActionView.getVisibility());

        // The start button opens GameActivity with the same game id under "arg_game_id".
        detail.findViewById(R.id.btn_detail_start).performClick();
        Intent game = shadowOf(detail).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), game.getComponent().getClassName());
        assertEquals("river_town", game.getStringExtra("arg_game_id"));
    }

    /** Robolectric draws no surface, so the test reports the scroll change as drawing would. */
    private static void scrollTo(GameDetailActivity detail, int y) {
        detail.contentScrollView.scrollTo(0, y);
        // Runs posted work from the scroll before the listeners are told.
        ShadowLooper.idleMainLooper();
        // dispatchOnScrollChanged is not public API, hence the reflective call; it notifies the
        // tree's scroll listeners.
        ReflectionHelpers.callInstanceMethod(detail.contentScrollView.getViewTreeObserver(), "dispatchOnScrollChanged");
    }
}
