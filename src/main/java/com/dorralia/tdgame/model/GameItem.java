package com.dorralia.tdgame.model;

import com.dorralia.tgengine.vendor.model.dsl.AuthorModel;
import com.dorralia.tgengine.vendor.model.dsl.GameModel;
import com.dorralia.tgengine.vendor.model.dsl.TagModel;

/**
 * One card of the game list, made from a game of games.json. The cover and the author's portrait
 * are the image loader URIs the game gives, e.g. "assets://night_station/img/cover.png".
 */
public class GameItem {

    private String gameId;
    private String coverUrl;
    private AuthorModel author;
    private String label;
    private String description;
    private String title;

    /**
     * The label is the game's tag names joined by " / ", e.g. "治愈 / 选择"; empty without tags.
     * A game without an author gets an empty one, so its card and detail still fill every field.
     */
    public GameItem(GameModel game) {
        gameId = game.getObjectId();
        // The cover is kept as given, including null.
        coverUrl = game.getCover();
        // The empty author keeps getName and getPortrait calls on cards from needing a null check.
        author = game.getAuthor() != null ? game.getAuthor() : new AuthorModel();
        description = game.getDesc();
        title = game.getName();
        StringBuilder tags = new StringBuilder();
        if (game.getTags() != null) {
            for (TagModel tag : game.getTags()) {
                // The separator goes only between names. Tags A, B, C give "A / B / C"; one tag
                // gives its name alone.
                if (tags.length() > 0) {
                    tags.append(" / ");
                }
                tags.append(tag.getName());
            }
        }
        label = tags.toString();
    }

    public String getGameId() {
        return gameId;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public AuthorModel getAuthor() {
        return author;
    }

    public String getLabel() {
        return label;
    }

    public String getDescription() {
        return description;
    }

    public String getTitle() {
        return title;
    }
}
