/*
 * Builds the end-of-game panel as one actor group: a background, a score indicator, the score
 * label, buttons to play again, open the shop (two buttons do this), share and go back to the
 * menu, and a new-item badge over the shop button. show refreshes the score and pops each item in
 * with staggered delays and sounds, and hide snaps them back to scale 0, so each show animates
 * from the state hide leaves. animateNewItem and removeAnimation start and stop a pulsing loop on
 * the badge; either shop button stops it when tapped.
 */
package ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.hoodrij.orby.Orby;

import menu.ScoreIndicator;

import musicHandler.MusicHandler;

import utils.Assets;
import utils.FontHandler;
import utils.LabelWithShadow;
import utils.MyButton;
import utils.MyElactic;

import world.Colors;
import world.World;

public class FinishDialog extends Group {

	private Image back = new Image(Assets.getImage("finish/finish_back"));

	public ScoreIndicator scoreIndicator;
	
	private MyButton btn_start;

	private MyButton btn_shop;
	
	private Image btn_newItem;

	private MyButton btn_showAd;

	private MyButton btn_share;

	private LabelWithShadow lbl_score;

	private MyButton btn_back;

	public FinishDialog() {
		
		// The panel is 85% of the screen width with its aspect ratio kept, centred both ways, with
		// a centred origin so it scales from the middle.
		back.setSize(Gdx.graphics.getWidth() * 0.85f,
				Gdx.graphics.getWidth() * 0.85f * back.getHeight()
						/ back.getWidth());
		back.setPosition(Gdx.graphics.getWidth() / 2 - back.getWidth() / 2.0f,
                (Gdx.graphics.getHeight()/2 - back.getHeight() / 2.0f));
		back.setOrigin(back.getWidth() / 2.0f, back.getHeight() / 2.0f);

		// It takes a value 5% of the screen height below the panel's top, so the panel must be
		// sized and placed before this line.
		scoreIndicator = new ScoreIndicator(back.getTop() - Gdx.graphics.getHeight() * 0.05f);

		btn_start = new MyButton(Assets.getAtlasImage("finish", "btnTryAgain"));
		btn_start.setSize(Gdx.graphics.getWidth() * 0.55f,
				Gdx.graphics.getWidth() * 0.55f * btn_start.getHeight()
						/ btn_start.getWidth());
		// The three wide buttons are 55% of the screen width and centred at 23%, 31% and 39% of
		// the height: play again, shop and share from the bottom up.
		btn_start
				.setPosition(Gdx.graphics.getWidth()*0.5f - btn_start.getWidth() / 2.0f,
                        Gdx.graphics.getHeight()*0.23f - btn_start.getHeight() / 2.0f);
		btn_start.setOrigin(btn_start.getWidth() / 2.0f, btn_start.getHeight()
				/ 2.0f);
		btn_start.addMyListener(new RunnableAction() {
			@Override
			public void run() {
				Orby.getInstance().setScreen(Orby.getInstance().gameScreen);
				Orby.getInstance().logEvent("New game start");
			}
		}, null);

		btn_shop = new MyButton(Assets.getAtlasImage("menu", "btnShop"));
		btn_shop.setSize(Gdx.graphics.getWidth() * 0.55f,
				Gdx.graphics.getWidth() * 0.55f * btn_shop.getHeight()
						/ btn_shop.getWidth());
		btn_shop.setPosition(Gdx.graphics.getWidth() * 0.5f - btn_shop.getWidth() / 2.0f,
                Gdx.graphics.getHeight() * 0.31f - btn_shop.getHeight() / 2.0f);
		btn_shop.setOrigin(btn_shop.getWidth() / 2.0f, btn_shop.getHeight() / 2.0f);
		btn_shop.addMyListener(new RunnableAction() {
			@Override
			public void run() {
				Orby.getInstance().setScreen(Orby.getInstance().shopScreen);
				Orby.getInstance().logEvent("Shop click");
				removeAnimation();
			}
		}, null);
		
		// The badge is a seventh of the shop button's width and sits at 90% across and 65% up that
		// button, overhanging its right side. It starts at scale 0 and ignores touches, so taps on
		// it fall through to the shop button beneath.
		btn_newItem = new Image(Assets.getAtlasImage("menu", "iconNewItem"));
		btn_newItem.setSize(btn_shop.getWidth()/7.0f, (btn_shop.getWidth()/7.0f)*btn_newItem.getHeight()/btn_newItem.getWidth());
		btn_newItem.setPosition(btn_shop.getX()+btn_shop.getWidth()*0.90f, btn_shop.getY()+btn_shop.getHeight()*0.65f);
		btn_newItem.setOrigin(btn_newItem.getWidth()/2.0f, btn_newItem.getHeight()/2.0f);
		btn_newItem.setScale(0);
		btn_newItem.setTouchable(Touchable.disabled);
		
		btn_showAd = new MyButton(Assets.getAtlasImage("finish", "btnShowAd"));
		btn_showAd.setSize(Gdx.graphics.getWidth() * 0.15f,
                Gdx.graphics.getWidth() * 0.15f * btn_showAd.getHeight()
						/ btn_showAd.getWidth());
		// Sits to the right of the shop button, a tenth of its own width away, centred on the shop
		// button's vertical middle.
		btn_showAd.setPosition(btn_shop.getRight() + btn_showAd.getWidth() * 0.1f,
                btn_shop.getY() + btn_shop.getHeight()/2.0f - btn_showAd.getHeight()/2.0f);
		btn_showAd.setOrigin(btn_showAd.getWidth() / 2.0f, btn_showAd.getHeight() / 2.0f);
		btn_showAd.addMyListener(new RunnableAction() {
			@Override
			public void run() {
				Orby.getInstance().setScreen(Orby.getInstance().shopScreen);
				Orby.getInstance().logEvent("Shop click");
				removeAnimation();
			}
		}, null);

		btn_share = new MyButton(Assets.getAtlasImage("finish", "btnShare"));
		btn_share.setSize(Gdx.graphics.getWidth() * 0.55f,
				Gdx.graphics.getWidth() * 0.55f * btn_share.getHeight()
						/ btn_share.getWidth());
		btn_share
				.setPosition(Gdx.graphics.getWidth()*0.5f - btn_share.getWidth() / 2.0f,
                        Gdx.graphics.getHeight() * 0.39f - btn_share.getHeight() / 2.0f);
		btn_share.setOrigin(btn_share.getWidth() / 2.0f,
				btn_share.getHeight() / 2.0f);
		btn_share.addMyListener(new RunnableAction() {
			@Override
			public void run() {
				Orby.getInstance().actionResolver.share();
				Orby.getInstance().logEvent("Share click");
			}
		}, null);

		// The text comes from World.score at build time and is replaced in show; the centring uses
		// the width the label has here.
		lbl_score = new LabelWithShadow("" + World.score, FontHandler.Size.big, Colors.PLAYER);
		lbl_score.setPosition(Gdx.graphics.getWidth()*0.5f - lbl_score.getWidth()*0.5f,
				Gdx.graphics.getHeight()*0.65f - lbl_score.getHeight()/2.0f);
		lbl_score.setOrigin(lbl_score.getWidth()/2.0f, lbl_score.getHeight()/2.0f);
		
		btn_back = new MyButton(Assets.getAtlasImage("shop", "btnBack"));
		btn_back.setSize(Gdx.graphics.getWidth() * 0.1f, Gdx.graphics.getWidth() * 0.1f * btn_back.getHeight() / btn_back.getWidth());
		btn_back.setPosition(Gdx.graphics.getWidth() - btn_back.getWidth() * 1.5f, Gdx.graphics.getHeight() * 0.03f);
		btn_back.setOrigin(btn_back.getWidth() / 2.0f, btn_back.getHeight() / 2.0f);
		btn_back.addMyListener(new RunnableAction(){
			@Override
			public void run() {
				Orby.getInstance().setScreen(Orby.getInstance().menuScreen);
			}
		}, null);	

		addActor(back);
		addActor(scoreIndicator);
		addActor(btn_start);
		addActor(btn_shop);
		addActor(btn_showAd);
		addActor(btn_share);
		addActor(lbl_score);
		addActor(btn_newItem);
		addActor(btn_back);
	}

	public void show() {
        Orby.getInstance().useSecondLife = false;

		btn_showAd.setTouchable(Touchable.enabled);
		lbl_score.setText(World.score);
		scoreIndicator.onChanged();
		scoreIndicator.show();
		
		// Items scale in one after another: panel at 0, back at 0.2, try again at 0.25, shop and
		// show-ad at 0.3, score at 0.35, share at 0.45 s. The sounds below are timed at 0.1, 0.3,
		// 0.35 and 0.4 s.
		back.addAction(Actions.scaleTo(1, 1, 0.25f, Interpolation.swingOut));

		// The pop-ins show motion only if hide has shrunk the items; from scale 1 these scaleTo
		// calls change nothing.
		btn_start.addAction(Actions.delay(0.25f,
				Actions.scaleTo(1, 1, 0.15f, Interpolation.swingOut)));
		btn_shop.addAction(Actions.delay(0.3f,
				Actions.scaleTo(1, 1, 0.15f, Interpolation.swingOut)));
		btn_showAd.addAction(Actions.delay(0.3f,
				Actions.scaleTo(1, 1, 0.15f, Interpolation.swingOut)));
		
		lbl_score.addAction(Actions.delay(0.35f, Actions.scaleTo(1, 1, 0.15f, Interpolation.swingOut)));
		btn_back.addAction(Actions.delay(0.2f, Actions.scaleTo(1, 1, 0.5f, MyElactic.elasticOut)));

		// The sounds run as delayed actions on the group itself, so they fire as the group acts,
		// alongside the item animations.
		addAction(Actions.delay(0.1f, new RunnableAction(){
			@Override
			public void run() {
				MusicHandler.playShowInterface(3);
			}
		}));
		addAction(Actions.delay(0.35f, new RunnableAction(){
			@Override
			public void run() {
				MusicHandler.playShowInterface(4);
			}
		}));
		
		addAction(Actions.delay(0.3f, new RunnableAction(){
			@Override
			public void run() {
				MusicHandler.playShowInterface(3);
			}
		}));
		addAction(Actions.delay(0.4f, new RunnableAction(){
			@Override
			public void run() {
				MusicHandler.playShowInterface(4);
			}
		}));

		btn_share.addAction(Actions.delay(0.45f,
				Actions.scaleTo(1, 1, 0.15f, Interpolation.swingOut)));

		if(Orby.getInstance().shouldAnimateNewItem)
			Orby.getInstance().animateNewItem();
	}

	/**
	 * A scaleTo without a duration takes effect on the next act, while btn_back is zeroed at once;
	 * the new-item badge is left as it is.
	 */
	public void hide() {
		scoreIndicator.hide();
		
		back.addAction(Actions.scaleTo(0, 0));
		btn_share.addAction(Actions.scaleTo(0, 0));
		btn_shop.addAction(Actions.scaleTo(0, 0));
		btn_showAd.addAction(Actions.scaleTo(0, 0));
		btn_start.addAction(Actions.scaleTo(0, 0));
		lbl_score.addAction(Actions.scaleTo(0, 0));
		btn_back.setScale(0);
	}
	
	/**
	 * Clearing first keeps repeated calls from stacking several forever loops. After 0.6 s the
	 * badge pulses up to 1.15 and back to 1, 0.25 s each way, a 0.5 s cycle with no end.
	 */
	public void animateNewItem() {
		btn_newItem.clearActions();
		btn_newItem.addAction(Actions.delay(0.6f,
				Actions.forever(
						Actions.sequence(
								Actions.scaleTo(1.15f, 1.15f, 0.25f, Interpolation.fade), 
								Actions.scaleTo(1f, 1f, 0.25f, Interpolation.fade)))));
	}
	
	/**
	 * Stops the pulse loop, which would otherwise never finish, and shrinks the badge to 0 over
	 * 0.3 s.
	 */
	public void removeAnimation() {
		btn_newItem.clearActions();
		btn_newItem.addAction(Actions.scaleTo(0, 0, 0.3f, Interpolation.fade));
	}
}
