/*
 * Builds the shop's skin carousel as one group per skin, each holding a shadow, the skin image and
 * a selected marker in that child order. The groups sit on a ScrollableGroup, spaced
 * Settings.DISTANCE_BETWEEN_ITEMS apart in rotation. A parallel list of invisible actors in
 * scaleActors carries each skin's squash-and-stretch animation, and act() copies their scales onto
 * the matching images every frame, so index i means the same skin in both lists. Clicks, show(),
 * selection and unlocking update the carousel and reach the shop screen through the Orby
 * singleton.
 */
package menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.hoodrij.orby.Orby;

import utils.Assets;
import utils.MyElactic;
import utils.ShopSystem;
import utils.Utils;

import world.Settings;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

public class SkinsUI extends Group {

    public ScrollableGroup items = new ScrollableGroup();
    public Group scaleActors = new Group();
    /**
     * Base image height used by act() for every skin; it holds the height of the last image built.
     */
    private float iniHeight;

    public SkinsUI(float ground) {
        for (int i = 0; i < ShopSystem.SKINS_COUNT; i++) {
            String skinName;

            // Locked skins load the image named with a "q" suffix; onSkinUnlocked later swaps in
            // the plain name.
            if (Orby.getInstance().unlockedSkins.get(i))
                skinName = (i + 1) + "";
            else skinName = (i + 1) + "q";

            final Group skinGroup = new Group();
            Image image = new Image(Assets.getPlayerImage(skinName));
            image.setSize(Gdx.graphics.getWidth() * 0.25f, Gdx.graphics.getWidth() * 0.25f * image.getHeight() / image.getWidth());
            image.setOrigin(image.getWidth() / 2, 0);


            Image shadow = new Image(Assets.getPlayerImage("shadow"));
            shadow.setSize(Gdx.graphics.getWidth() * 0.15f, Gdx.graphics.getWidth() * 0.15f * shadow.getHeight() / shadow.getWidth());
            shadow.setPosition(image.getWidth() / 2 - shadow.getWidth() * 0.48f, 0 - shadow.getHeight() / 2);
            shadow.setOrigin(shadow.getWidth() / 2, shadow.getHeight() / 2);
            shadow.getColor().a = 0.8f;

            Image icon_selected = new Image(Assets.getAtlasImage("shop", "iconSelected"));
            icon_selected.setSize(Gdx.graphics.getWidth() * 0.25f, Gdx.graphics.getWidth() * 0.25f * icon_selected.getHeight() / icon_selected.getWidth());
            // The marker sits 10% of the image height above the image, with its origin at its
            // bottom centre so it grows upward.
            icon_selected.setPosition(image.getWidth() / 2 - icon_selected.getWidth() * 0.5f, image.getTop() + image.getHeight() * 0.1f);
            icon_selected.setOrigin(icon_selected.getWidth() / 2, icon_selected.getHeight() * 0.0f);
            icon_selected.setScale(0);

            skinGroup.setSize(image.getWidth(), image.getHeight());
            skinGroup.setPosition(Gdx.graphics.getWidth() / 2 - skinGroup.getWidth() / 2, ground);
            // The pivot's y is Settings.ORIGIN.y * 1.25 in parent space, so rotating the group
            // swings it along an arc around that point rather than spinning it in place.
            skinGroup.setOrigin(getWidth() / 2 + skinGroup.getWidth() / 2, Settings.ORIGIN.y * 1.25f - skinGroup.getY());
            // Skin i starts i slots away from 0; ScrollableGroup.addActor records this as its
            // initial rotation.
            skinGroup.setRotation(i * Settings.DISTANCE_BETWEEN_ITEMS);
            skinGroup.addActor(shadow);
            skinGroup.addActor(image);
            skinGroup.addActor(icon_selected);
            skinGroup.addListener(new ClickListener() {

                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // The int cast treats rotations between -1 and 1 as centred. Clicking the
                    // centred skin selects it, and clicking one on either side turns the carousel
                    // one slot toward it.
                    if ((int) skinGroup.getRotation() == 0)
                        Orby.getInstance().shopScreen.selectSkin();
                    if ((int) skinGroup.getRotation() > 0)
                        moveByOne(true);
                    else if ((int) skinGroup.getRotation() < 0)
                        moveByOne(false);
                    super.clicked(event, x, y);
                }
            });
            items.addActor(skinGroup);
            iniHeight = image.getHeight();

            Actor actor = new Actor();
            actor.setY(skinGroup.getY());
            // Idle breathing starts after 1 s plus 0.1 s per index, so the skins move out of step.
            actor.addAction(delay(0.1f * i + 1, forever(sequence(scaleTo(1, 1, 0.3f, Interpolation.fade), scaleTo(1.02f, 0.98f, 0.3f, Interpolation.fade)))));
            scaleActors.addActor(actor);
        }
        addActor(items);
    }

    public void moveByOne(boolean isLeft) {
        // Stops drag control first so ScrollableGroup does not snap or apply velocity during the
        // 0.3 s turn.
        items.reIni();

        int k;
        if (isLeft) k = 1;
        else k = -1;
        final float rotationDistance = Settings.DISTANCE_BETWEEN_ITEMS * k;
        for (int i = 0; i < items.getChildren().size; i++)
            items.getChildren().get(i).addAction(delay(0, Actions.rotateBy(rotationDistance, 0.3f, Interpolation.fade)));
        // Turning left moves every item one slot positive, so the shown index drops by one.
        // Example: shown 4 becomes 4 - 1 = 3.
        Orby.getInstance().shopScreen.onItemChanged(Orby.getInstance().shopScreen.getCurrentShownItem() - k, true);
    }

    public void onSkinUnlocked(int unlockedItem) {
        // Child 1 of each skin group is the image, and the group index follows skin order.
        Group thatGroup = (Group) items.getChildren().items[unlockedItem];
        Image thatImage = (Image) thatGroup.getChildren().get(1);
        thatImage.setDrawable(new TextureRegionDrawable(new TextureRegion(Assets.getPlayerImage((unlockedItem + 1) + ""))));
    }

    public void onItemSelectedDown(int item) {
        scaleActors.getChildren().get(item).clearActions();
        // Squashes the pressed skin to 1.2 wide by 0.8 tall over 0.15 s until onItemSelectedUp
        // takes over.
        scaleActors.getChildren().get(item).addAction(scaleTo(1.2f, 0.8f, 0.15f, Interpolation.fade));
    }

    public void onItemSelectedUp(int item) {
        // Example: amplitude 0.1 stretches the skin to 0.9 wide and 1.1 tall for 0.1 s, followed
        // by an elastic return and endless breathing.
        float amplitude = Utils.random(0.05f, 0.25f);

        scaleActors.getChildren().get(item).clearActions();
        scaleActors.getChildren().get(item).addAction(sequence(scaleTo(1 - amplitude, 1 + amplitude, 0.1f, Interpolation.fade),
                scaleTo(1, 1, 0.5f, MyElactic.elasticOutForShop),
                forever(sequence(scaleTo(1.03f, 0.97f, 0.3f, Interpolation.fade), scaleTo(1, 1, 0.3f, Interpolation.fade)))));

        updateSelectedIcon();
    }

    public void updateSelectedIcon() {
        for (int i = 0; i < items.getChildren().size; i++) {
            Group thatGroup = (Group) items.getChildren().items[i];
            Image icon_selected = (Image) thatGroup.getChildren().get(2);
            icon_selected.clearActions();
            icon_selected.addAction(scaleTo(0, 0, 0.1f, Interpolation.swingIn));
        }
        // After every marker is told to shrink, only the selected skin's marker grows back, with
        // an elastic ease.
        Group thatGroup = (Group) items.getChildren().items[Orby.getInstance().selectedSkin];
        Image icon_selectedCurrent = (Image) thatGroup.getChildren().get(2);
        icon_selectedCurrent.clearActions();
        icon_selectedCurrent.addAction(scaleTo(1, 1, 0.4F, MyElactic.elasticOutForShop2));
    }

    public void show() {

        updateSelectedIcon();
        items.reIni();
        for (int i = 0; i < items.getChildren().size; i++)
            items.getChildren().get(i).setRotation((i - Orby.getInstance().selectedSkin) * Settings.DISTANCE_BETWEEN_ITEMS);

        // Example: 10 skins with skin 3 selected give -7 slots. The instant turn throws the row
        // aside, and the 2.5 s elastic turn after 0.3 s brings skin 3 back to 0.
        final float rotateValue = -(ShopSystem.SKINS_COUNT - Orby.getInstance().selectedSkin) * Settings.DISTANCE_BETWEEN_ITEMS;

        for (int i = 0; i < items.getChildren().size; i++) {
            items.getChildren().get(i).addAction(Actions.rotateBy(rotateValue));
            items.getChildren().get(i).addAction(delay(0.3f, Actions.rotateBy(-rotateValue, 2.5f, MyElactic.elasticOutForShop3)));
        }
    }

    @Override
    public void act(float delta) {
        for (int i = 0; i < items.getChildren().size; i++) {
            Group thatGroup = (Group) items.getChildren().items[i];
            Image skin = ((Image) thatGroup.getChildren().get(1));
            skin.setScaleX(scaleActors.getChildren().get(i).getScaleX());
            // Height is set instead of scaleY, so the image stretches upward from its base; the
            // shadow follows only the horizontal scale.
            skin.setHeight(iniHeight * scaleActors.getChildren().get(i).getScaleY());

            Image shadow = ((Image) thatGroup.getChildren().get(0));
            shadow.setScaleX(scaleActors.getChildren().get(i).getScaleX());
        }
        // scaleActors is not added to this group, so its actions only advance through this call.
        scaleActors.act(delta);
        super.act(delta);
    }

}
