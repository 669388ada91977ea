/*
 * Builds the main menu once and replays its entrance each time it is shown. The logo and buttons
 * pop in from zero scale with staggered elastic tweens, each matched by a rising sound, while the
 * selected hero runs an idle squash loop and reacts to any touch. The buttons lead to the
 * tutorial, the game, the shop, the leaderboard or the achievements through the shared Orby
 * instance. Other code sets the rank label through updateRank and the new-item badge through
 * animateNewItem and removeAnimation.
 */
package screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.hoodrij.orby.Orby;

import menu.ScoreIndicator;

import musicHandler.MusicHandler;

import utils.Assets;
import utils.FontHandler;
import utils.LabelWithShadow;
import utils.MyButton;
import utils.MyElactic;
import utils.Utils;

public class MenuScreen implements Screen {

	public Stage stage;
	public ScoreIndicator scoreIndicator;
	private Image background;
	private Image img_logo;
	private MyButton btn_start;
	private MyButton btn_shop;
	/**
	 * Badge over the shop button; it starts at zero scale and is visible only while
	 * animateNewItem's pulse runs.
	 */
	private Image btn_newItem;
	private MyButton btn_leader;
	private MyButton btn_achieve;
	/**
	 * render copies btn_leader's scale onto this label every frame, so it pops in together with
	 * that button.
	 */
	public LabelWithShadow lbl_leaderPosition;
	private Image img_currentHero;
	private Image img_playerShadow;

	public MenuScreen() {
		stage = new Stage(new StretchViewport(Gdx.graphics.getWidth(),
				Gdx.graphics.getHeight()), Orby.getInstance().batch);
		scoreIndicator = new ScoreIndicator(Gdx.graphics.getHeight());

		background = new Image(Assets.getImage("menu/menu_back"));
		background.setPosition(0, 0);
		background.setSize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());

		img_logo = new Image(Assets.getAtlasImage("menu", "gameLogo"));
		// The width is 80% of the screen and the height keeps the texture's aspect ratio, so on a
		// 1080-wide screen the logo is 864 wide.
		img_logo.setSize(Gdx.graphics.getWidth() * 0.8f, (Gdx.graphics.getWidth() * 0.8f
				* img_logo.getHeight() / img_logo.getWidth()));
		// Centred horizontally, with its middle at 80% of the screen height.
		img_logo.setPosition(Gdx.graphics.getWidth() / 2 - img_logo.getWidth()
				/ 2, Gdx.graphics.getHeight() * 0.8f - img_logo.getHeight()
				/ 2);
		// A centre origin makes the scale tweens grow from the middle instead of the lower left
		// corner.
		img_logo.setOrigin(img_logo.getWidth() / 2, img_logo.getHeight() / 2);

		btn_start = new MyButton(Assets.getAtlasImage("menu", "btnStart"));
		// Start is 55% of the screen width, and shop and leaderboard reuse that width. Their
		// centres sit at 12%, 48% and 56% of the screen height.
		btn_start.setSize(Gdx.graphics.getWidth() * 0.55f,(Gdx.graphics.getWidth() * 0.55f
				* btn_start.getHeight() / btn_start.getWidth()));
		btn_start.setPosition(Gdx.graphics.getWidth() * 0.5f
				- btn_start.getWidth() / 2, Gdx.graphics.getHeight() * 0.12f
				- btn_start.getHeight() / 2);
		btn_start.setOrigin(btn_start.getWidth() / 2, btn_start.getHeight() / 2);
		btn_start.addMyListener(new RunnableAction() {
			public void run() {
				// players with a best score below 3 get the tutorial first
				if(Orby.getInstance().bestScore<3){
					Orby.getInstance().setScreen(Orby.getInstance().tutorScreen);
				}
				else{
					Orby.getInstance().setScreen(Orby.getInstance().gameScreen);
					Orby.getInstance().logEvent("New game start");
				}
			}
		}, null);

		btn_shop = new MyButton(Assets.getAtlasImage("menu", "btnShop"));
		btn_shop.setSize(btn_start.getWidth(),(btn_start.getWidth()
				* btn_shop.getHeight() / btn_shop.getWidth()));
		btn_shop.setPosition(Gdx.graphics.getWidth() * 0.5f
				- btn_shop.getWidth() / 2, Gdx.graphics.getHeight() * 0.48f
				- btn_shop.getHeight() / 2);
		btn_shop.setOrigin(btn_shop.getWidth() / 2, btn_shop.getHeight() / 2);
		btn_shop.addMyListener(new RunnableAction() {
			public void run() {
				Orby.getInstance().setScreen(Orby.getInstance().shopScreen);
				Orby.getInstance().logEvent("Shop click");
				// Going to the shop also shrinks the new-item badge away.
				removeAnimation();
			}
		}, null);

		btn_newItem = new Image(Assets.getAtlasImage("menu", "iconNewItem"));
		// One seventh of the shop button's width, placed over that button's upper right edge.
		btn_newItem.setSize(btn_shop.getWidth() / 7, btn_shop.getWidth()/7 * btn_newItem.getHeight() / btn_newItem.getWidth());
		btn_newItem.setPosition(btn_shop.getX() + btn_shop.getWidth() * 0.90f,
				btn_shop.getY() + btn_shop.getHeight() * 0.65f);
		btn_newItem.setOrigin(btn_newItem.getWidth() / 2, btn_newItem.getHeight() / 2);
		btn_newItem.setScale(0);
		btn_newItem.setTouchable(Touchable.disabled);

		btn_leader = new MyButton(Assets.getAtlasImage("menu",
				"btnLeaderboard"));
		btn_leader.setSize(btn_start.getWidth(),(btn_start.getWidth()
				* btn_leader.getHeight() / btn_leader.getWidth()));
		btn_leader.setPosition(Gdx.graphics.getWidth() * 0.5f
				- btn_leader.getWidth() / 2, Gdx.graphics.getHeight() * 0.56f
				- btn_leader.getHeight() / 2);
		btn_leader.setOrigin(btn_leader.getWidth() / 2,
				btn_leader.getHeight() / 2);
		btn_leader.addMyListener(new RunnableAction() {
			public void run() {
				// When the player is signed out, a press only starts sign-in, so the leaderboard
				// needs a second press.
				if (Orby.getInstance().actionResolver.getSignedInGPGS()) {
					Orby.getInstance().actionResolver.showLeaderboard();
				} else {
					Orby.getInstance().actionResolver.loginGPGS();
				}
			}
		}, null);

		btn_achieve = new MyButton(Assets.getAtlasImage("menu",
				"btnAchievements"));
		// A square 85% of the start button's height, placed left of the leaderboard button with a
		// gap of 0.2 of its own width and the same vertical centre.
		btn_achieve.setSize(btn_start.getHeight() * 0.85f, btn_start.getHeight() * 0.85f);
		btn_achieve.setPosition(btn_leader.getX() - btn_achieve.getWidth()*1.2f,
				Gdx.graphics.getHeight() * 0.56f - btn_achieve.getHeight() / 2);
		btn_achieve.setOrigin(btn_achieve.getWidth()/2, btn_achieve.getHeight()/2);
		btn_achieve.addMyListener(new RunnableAction() {
			public void run() {
				if (Orby.getInstance().actionResolver.getSignedInGPGS()) {
					Orby.getInstance().actionResolver.showAchievements();
				} else {
					Orby.getInstance().actionResolver.loginGPGS();
				}
			}
		}, null);

		lbl_leaderPosition = new LabelWithShadow("Leaderboard", FontHandler.Size.small,
				Color.WHITE);
		lbl_leaderPosition.setPosition(btn_leader.getX() + btn_leader.getWidth()*0.57f-lbl_leaderPosition.getWidth()/2,
				btn_leader.getY() + btn_leader.getHeight() / 2
						- lbl_leaderPosition.getHeight() / 2);
		lbl_leaderPosition.setTouchable(Touchable.disabled);

		// Skin indices start at 0 but player images are numbered from 1, so skin 0 loads image
		// "1".
		img_currentHero = new Image(Assets.getPlayerImage(""
				+ (Orby.getInstance().selectedSkin + 1)));
		img_currentHero.setSize(Gdx.graphics.getWidth() * 0.2f, (Gdx.graphics.getWidth()
				* 0.2f * img_currentHero.getHeight() / img_currentHero
				.getWidth()));
		img_currentHero.setPosition(
				Gdx.graphics.getWidth() / 2 - img_currentHero.getWidth() * 0.5f,
				Gdx.graphics.getHeight() * 0.265f);
		// A bottom-centre origin keeps the hero's feet in place while the squash scales it.
		img_currentHero.setOrigin(img_currentHero.getWidth() / 2, 0);
		img_currentHero.setTouchable(Touchable.disabled);
		// Idle loop that moves between normal size and slightly wider and shorter, 0.3 seconds
		// each way.
		img_currentHero.addAction(Actions.delay(
				0,
				Actions.forever(Actions.sequence(
						Actions.scaleTo(1f, 1f, 0.3f, Interpolation.fade),
						Actions.scaleTo(1.02f, 0.98f, 0.3f, Interpolation.fade)))));

		img_playerShadow = new Image(Assets.getPlayerImage("shadow"));
		img_playerShadow.setSize(img_currentHero.getWidth() * 0.6f, img_currentHero.getWidth()*0.6f* img_playerShadow.getHeight()/img_playerShadow.getWidth());
		img_playerShadow.setPosition(img_currentHero.getX()
				+ img_currentHero.getWidth() / 2 - img_playerShadow.getWidth()
				* 0.45f, img_currentHero.getY() - img_playerShadow.getHeight()
				* 0.4f);
		img_playerShadow.setOrigin(img_currentHero.getWidth() / 2,
				img_currentHero.getHeight() / 2);
		img_playerShadow.setTouchable(Touchable.disabled);
		// The shadow is drawn at 70% opacity.
		img_playerShadow.getColor().a = 0.7f;

		// Actors draw in the order they are added, so the hero covers its shadow and the badge
		// covers the shop button.
		stage.addActor(background);
		stage.addActor(img_logo);
		stage.addActor(btn_achieve);
		stage.addActor(btn_leader);
		stage.addActor(lbl_leaderPosition);
		stage.addActor(btn_shop);
		stage.addActor(btn_newItem);
		stage.addActor(btn_start);
		stage.addActor(scoreIndicator);
		stage.addActor(img_playerShadow);
		stage.addActor(img_currentHero);
	}

	/**
	 * For example, updateRank(5) replaces the Leaderboard caption with "You are 5 !", aligned
	 * left.
	 */
	public void updateRank(int i) {
		lbl_leaderPosition.alignLeft();
		lbl_leaderPosition.setText("You are " +i + " !");
	}

	@Override
	public void show() {
		Gdx.input.setInputProcessor(new InputMultiplexer(stage));

		Orby.getInstance().gameOver(false);
		// The texture is loaded again because the selected skin may have changed on another screen
		// since this one was built.
		img_currentHero.setDrawable(new TextureRegionDrawable(new TextureRegion(Assets.getPlayerImage(""+ (Orby.getInstance().selectedSkin + 1)))));
		showAllUI();

		Orby.getInstance().actionResolver.rankRequest();
	}
	
	/**
	 * Restarts the entrance animation, so it runs from hidden on every show.
	 */
	public void showAllUI(){
		scoreIndicator.hide();
		// Scale 0 together with clearActions makes a repeated show start from hidden, instead of
		// carrying on with half-finished tweens.
		img_logo.setScale(0);
		btn_leader.setScale(0);
		btn_achieve.setScale(0);
		btn_shop.setScale(0);
		btn_start.setScale(0);

		img_logo.clearActions();
		btn_leader.clearActions();
		btn_achieve.clearActions();
		btn_shop.clearActions();
		btn_start.clearActions();

		// Delays are 0.55 s for the logo, 0.64 s for leaderboard and achievements together, 0.73 s
		// for shop and 0.82 s for start, and each grows over 0.5 s.
		img_logo.addAction(Actions.delay(0.55f,Actions.scaleTo(1, 1, 0.5f, MyElactic.elasticOut)));
		btn_leader.addAction(Actions.delay(0.64f,Actions.scaleTo(1, 1, 0.5f, MyElactic.elasticOut)));
		btn_achieve.addAction(Actions.delay(0.64f,Actions.scaleTo(1, 1, 0.5f, MyElactic.elasticOut)));
		btn_shop.addAction(Actions.delay(0.73f,Actions.scaleTo(1, 1, 0.5f, MyElactic.elasticOut)));
		btn_start.addAction(Actions.delay(0.82f,Actions.scaleTo(1, 1, 0.5f,MyElactic.elasticOut)));

		scoreIndicator.show();
		if(Orby.getInstance().shouldAnimateNewItem){
			Orby.getInstance().animateNewItem();
		}
		
		// one rising UI sound per element as it pops in
		stage.addAction(new RunnableAction() {
			public void run() {
		stage.addAction(Actions.delay(0.57f, new RunnableAction() {
			@Override
			public void run() {
				MusicHandler.playShowInterface(1);
			}
		}));
		stage.addAction(Actions.delay(0.66f, new RunnableAction() {
			@Override
			public void run() {
				MusicHandler.playShowInterface(2);
			}
		}));
		stage.addAction(Actions.delay(0.75f, new RunnableAction() {
			@Override
			public void run() {
				MusicHandler.playShowInterface(3);
			}
		}));
		stage.addAction(Actions.delay(0.84f, new RunnableAction() {
			@Override
			public void run() {
				MusicHandler.playShowInterface(4);
			}
		}));
			}
		});
	}

	@Override
	public void render(float delta) {

		stage.act(delta);
		// This runs after act, so the label follows the leaderboard button's tween scale for the
		// current frame.
		lbl_leaderPosition.setScale(btn_leader.getScaleX(),
				btn_leader.getScaleY());
		// Same end, draw, begin sequence as the loading screen, because the shared batch is
		// already begun when render runs.
		stage.getBatch().end();
		stage.draw();
		stage.getBatch().begin();

		// Only the horizontal scale is copied, so the shadow widens with the hero but does not
		// stretch vertically.
		img_playerShadow.setScaleX(img_currentHero.getScaleX());

		// Any touch anywhere on the screen triggers this, not only a touch on the hero.
		if (Gdx.input.justTouched()) {
			MusicHandler.playClick();
			// For example, an amplitude of 0.2 squeezes the hero to 0.8 by 1.2 in 0.1 s, springs
			// back to 1 over 0.5 s, then loops between 1.03 by 0.97 and normal size.
			float amplitude = Utils.random(0.01f, 0.35f);
			img_currentHero.clearActions();
			img_currentHero.addAction(Actions.sequence(
					Actions.scaleTo(1f - amplitude, 1f + amplitude, 0.1f,
							Interpolation.fade),
					Actions.scaleTo(1f, 1f, 0.5f,
							MyElactic.elasticOutForShop),
					Actions.forever(Actions.sequence(
							Actions.scaleTo(1.03f, 0.97f, 0.3f,
									Interpolation.fade),
							Actions.scaleTo(1f, 1f, 0.3f, Interpolation.fade)))));
		}
	}

	/**
	 * Waits 0.9 s, just after the start button's 0.82 s delay, then pulses the badge between scale
	 * 1 and 1.15, 0.25 s each way, with no end.
	 */
	public void animateNewItem() {
		btn_newItem.clearActions();
		btn_newItem.addAction(Actions.delay(
				0.9f,
				Actions.forever(Actions.sequence(
						Actions.scaleTo(1.15f, 1.15f, 0.25f, Interpolation.fade),
						Actions.scaleTo(1f, 1f, 0.25f, Interpolation.fade)))));
	}

	public void removeAnimation() {
		btn_newItem.clearActions();
		// Shrinks the badge to zero in 0.3 s, which hides it until animateNewItem runs again.
		btn_newItem.addAction(Actions.scaleTo(0, 0, 0.3f, Interpolation.fade));
	}

	@Override
	public void hide() {
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
	}
}
