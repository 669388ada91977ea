/*
 * Runs the skin shop: a stage with a background, a carousel of skins, a price indicator, a score
 * indicator, a back button to the menu and a select button. Carousel changes reach onItemChanged,
 * which updates the price and grows or shrinks the select button as the shown skin is unlocked or
 * locked. selectSkin makes the shown skin the chosen one only when it is unlocked. Input reaches
 * the screen only after show, which sends touches first to a gesture detector on the carousel and
 * then to the stage.
 */
package screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.hoodrij.orby.Orby;

import java.util.HashMap;
import java.util.Map;

import menu.PriceIndicator;
import menu.ScoreIndicator;
import menu.SkinsUI;

import musicHandler.MusicHandler;

import utils.Assets;
import utils.Constants;
import utils.MyButton;
import utils.MyElactic;
import utils.Utils;

public class ShopScreen implements Screen {

	/**
	 * Index last passed to onItemChanged, starting at 0; the new index is compared with it so the
	 * select button animates only when the lock state changes.
	 */
	private int prevItem = 0;

	public Stage stage = new Stage(new StretchViewport(Gdx.graphics.getWidth(),
			Gdx.graphics.getHeight()), Orby.getInstance().batch);

	private Image background = new Image(Assets.getImage("shop/shop_back"));

	private MyButton btn_back;

	private MyButton btn_select;

	public SkinsUI skinsUI;

	public PriceIndicator priceIndicator;

	public ScoreIndicator scoreIndicator;

	public ShopScreen() {

		// Fills the screen width and keeps the image's aspect ratio, e.g. a 540x960 image on a
		// 1080-wide screen becomes 1080x1920; at full width the centring step gives x 0.
		background.setSize(Gdx.graphics.getWidth(), Gdx.graphics.getWidth()
				* background.getHeight() / background.getWidth());
		background.setX(Gdx.graphics.getWidth() / 2 - background.getWidth()
				/ 2.0f);

		btn_back = new MyButton(Assets.getAtlasImage("shop", "btnBack"));
		btn_back.setSize(Gdx.graphics.getWidth() * 0.1f,
				Gdx.graphics.getWidth() * 0.1f * btn_back.getHeight()
						/ btn_back.getWidth());
		btn_back.setPosition(Gdx.graphics.getWidth() - btn_back.getWidth()
				* 1.5f, Gdx.graphics.getHeight() * 0.03f);
		btn_back.setOrigin(btn_back.getWidth() / 2.0f,
				btn_back.getHeight() / 2.0f);
		btn_back.addMyListener(new RunnableAction() {
			@Override
			public void run() {
				Orby.getInstance().setScreen(Orby.getInstance().menuScreen);
			}
		}, null);

		btn_select = new MyButton(Assets.getAtlasImage("shop", "btnSelect"));
		btn_select.setSize(Gdx.graphics.getWidth() * 0.35f,
				Gdx.graphics.getWidth() * 0.35f * btn_select.getHeight()
						/ btn_select.getWidth());
		btn_select.setPosition(Gdx.graphics.getWidth() / 2 - btn_select.getWidth()
				/ 2.0f, Gdx.graphics.getHeight() * 0.1f);
		btn_select.setOrigin(btn_select.getWidth() / 2.0f,
				btn_select.getHeight() / 2.0f);
		// The first runnable selects the shown skin; the second, null for the other buttons, asks
		// the carousel for its pressed look, and only on an unlocked skin.
		btn_select.addMyListener(new RunnableAction() {
			@Override
			public void run() {
				selectSkin();
			}
		}, new RunnableAction() {
			@Override
			public void run() {
				int currentShownItem = Utils.getCurrentItem(ShopScreen.this.skinsUI.items.getChildren());
				if(Orby.getInstance().unlockedSkins.get(currentShownItem)) {
					Orby.getInstance().shopScreen.skinsUI
							.onItemSelectedDown(currentShownItem);
				}
			}
		});

		Utils.print(Constants.screenRatioRatio);
		// The carousel items stand at 28% of the screen height, divided by Constants.screenRatioRatio.
		skinsUI = new SkinsUI(Gdx.graphics.getHeight() * 0.28f / Constants.screenRatioRatio);
		priceIndicator = new PriceIndicator();
		scoreIndicator = new ScoreIndicator(Gdx.graphics.getHeight());

		stage.addActor(background);
		stage.addActor(btn_back);
		stage.addActor(btn_select);
		stage.addActor(skinsUI);
		stage.addActor(priceIndicator);
		stage.addActor(scoreIndicator);
	}

	/**
	 * A locked shown skin does nothing. An unlocked one becomes the chosen skin; then price and
	 * carousel are updated, the choice is saved, an event is logged with the index as text under
	 * "selected item", and a sound plays. The updates go through Orby's shopScreen field, so they
	 * reach this screen only while that field holds this instance.
	 */
	public void selectSkin() {
		int currentShownItem = Utils.getCurrentItem(skinsUI.items.getChildren());
		if(Orby.getInstance().unlockedSkins.get(currentShownItem)) {
			Orby.getInstance().selectedSkin = currentShownItem;
			Orby.getInstance().shopScreen.priceIndicator
					.onItemChanged(currentShownItem);
			Orby.getInstance().shopScreen.skinsUI
					.onItemSelectedUp(currentShownItem);
			Orby.getInstance().save();

			Map<String, String> articleParams = new HashMap<String, String>();
			articleParams.put("selected item", ""
					+ Orby.getInstance().selectedSkin);
			Orby.getInstance().actionResolver.logFlurryComplexEvent(
					"Selected item", articleParams);
			MusicHandler.playSelectChar();
		}
	}

	public int getCurrentShownItem() {
		return Utils.getCurrentItem(skinsUI.items.getChildren());
	}

	/**
	 * Negative indexes are ignored. The price always follows the new item; the select button is
	 * re-animated when fullChanging is set or the lock state differs from prevItem's, e.g.
	 * unlocked 2 to unlocked 5 leaves it alone, unlocked 2 to locked 6 shrinks it to 0 in 0.1 s.
	 * Clearing actions first stops a running grow or shrink from fighting the new one.
	 */
	public void onItemChanged(int newItem, boolean fullChanging) {
		if (newItem >= 0) {
			priceIndicator.onItemChanged(newItem);
			if (fullChanging || Orby.getInstance().unlockedSkins
							.get(newItem) != Orby.getInstance().unlockedSkins
							.get(prevItem)) {
				btn_select.clearActions();
				if (Orby.getInstance().unlockedSkins.get(newItem)) {
					btn_select.addAction(Actions.scaleTo(1, 1, 0.2f,
							Interpolation.swingOut));
				} else {
					btn_select.addAction(Actions.scaleTo(0, 0, 0.1f,
							Interpolation.fade));
				}
			}

			prevItem = newItem;
		}
	}

	@Override
	public void show() {
		Gdx.input.setInputProcessor(new InputMultiplexer(new GestureDetector(
				skinsUI.items), stage));

		priceIndicator.show();
		skinsUI.show();
		scoreIndicator.hide();
		scoreIndicator.show();

		// Here it mainly points the price indicator at the selected skin and sets prevItem; the
		// scale action it queues on the select button is cleared below, and the button then grows
		// in whatever the lock state.
		onItemChanged(Orby.getInstance().selectedSkin, true);

		btn_back.setScale(0);
		btn_select.setScale(0);
		btn_back.clearActions();
		btn_select.clearActions();
		btn_back.addAction(Actions.delay(0.64f, Actions.scaleTo(1, 1, 0.5f,
                MyElactic.elasticOut)));
		btn_select.addAction(Actions.delay(0.55f, Actions.scaleTo(1, 1, 0.5f,
                MyElactic.elasticOut)));

		Orby.getInstance().removeNewItemAnimation();
	}

	@Override
	public void render(float delta) {
		stage.act(delta);
		// end() would throw unless the shared batch were already drawing, so the caller has begun
		// it; Stage.draw begins that batch itself, so it is closed first and reopened for the
		// caller afterward.
		stage.getBatch().end();
		stage.draw();
		stage.getBatch().begin();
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
	public void hide() {

	}

	@Override
	public void dispose() {

	}

}
