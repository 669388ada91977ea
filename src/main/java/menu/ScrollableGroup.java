/*
 * Turns horizontal pan gestures into a rotating carousel. Every child is rotated by the same
 * amount each frame, so a child's rotation is its position, and 0 is the centred slot. Gesture
 * callbacks set a velocity. While hasControl is true, act() applies that velocity, springs the row
 * back when either end is overshot, snaps to a slot once motion slows and reports a newly centred
 * item to the shop screen. Children beyond 45 degrees either side are hidden.
 */
package menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.hoodrij.orby.Orby;

import java.util.ArrayList;

import utils.Constants;
import utils.Utils;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

public class ScrollableGroup extends Group implements GestureDetector.GestureListener {

    public boolean isMoved = false;
    public boolean isFixable = true;
    public boolean hasControl = false;
    public int currentItem; //Just for catch if it was changed
    /**
     * Rotation of each child when it was added, in child order; these are the spring-back targets,
     * so index i must keep matching child i.
     */
    private ArrayList<Float> iniPositions = new ArrayList<>();
    /**
     * Never drawn. Its X is the per-frame rotation step, driven toward 0 by moveTo actions and
     * advanced manually in act().
     */
    private Actor speed = new Actor();
    /**
     * Set in touchDown; only pans that started on a hit take control.
     */
    private boolean hit = false;
    private float scrollMultiplier = 0.07f;

    /**
     * Drops control and pending motion so an outside animation can rotate the children without
     * act() applying velocity or snapping.
     */
    public void reIni() {
        isMoved = false;
        isFixable = true;
        hasControl = false;
        speed.clearActions();

        for (int i = 0; i < getChildren().size; i++)
            getChildren().get(i).clearActions();
    }

    @Override
    public void addActor(Actor actor) {
        super.addActor(actor);
        // Records the child's rotation at insertion time; later rotations do not update it.
        iniPositions.add(actor.getRotation());

    }

    @Override
    public void act(float delta) {

        for (int i = 0; i < getChildren().size; i++)
            if (Math.abs(getChildren().get(i).getRotation()) > 45)
                getChildren().get(i).setVisible(false);
            else
                getChildren().get(i).setVisible(true);


        if (hasControl) {
            for (int i = 0; i < getChildren().size; i++)
                getChildren().items[i].rotateBy(-speed.getX());

            // A first child below 0 means the row was scrolled past its start, so every child
            // springs back to its recorded rotation over 1.5 s.
            if (getChildren().items[0].getRotation() < 0)
                for (int i = 0; i < getChildren().size; i++) {
                    float iniRotation = iniPositions.get(i);
                    getChildren().items[i].addAction(rotateTo(iniRotation, 1.5f, Interpolation.swingOut));
                }
            // A last child above 0 means scrolling went past the end. Each child returns to its
            // initial rotation minus the last child's, which puts the last child at 0. Example:
            // initial 0, 20, 40 become -40, -20, 0.
            if (getChildren().items[getChildren().size - 1].getRotation() > 0)
                for (int i = 0; i < getChildren().size; i++) {
                    float iniRotation = iniPositions.get(i);
                    float lastItemIniRotation = iniPositions.get(iniPositions.size() - 1);
                    getChildren().items[i].addAction(rotateTo(iniRotation - lastItemIniRotation, 1.5f, Interpolation.swingOut));
                }
            // Snapping happens only when no pan is active and the step has fallen under 1.5 times
            // Constants.screenRatio. Each child is then shifted over 0.3 s by the offset
            // Utils.getNearestFloat gives for target 0.
            if (!isMoved && isFixable && (Math.abs(speed.getX()) < Constants.screenRatio * 1.5f))
                for (int i = 0; i < getChildren().size; i++) {
                    getChildren().items[i].addAction(rotateTo(getChildren().get(i).getRotation() + Utils.getNearestFloat(getChildren(), 0), 0.3f, Interpolation.sineOut));
                }
            if (currentItem != Utils.getCurrentItem(getChildren())) {
                currentItem = Utils.getCurrentItem(getChildren());
                Orby.getInstance().shopScreen.onItemChanged(currentItem, false);
            }

            // speed belongs to no stage, so its moveTo decay only advances here.
            speed.act(delta);
            super.act(delta);
        } else super.act(delta);
    }

    /**
     * Sets the step immediately and decays it to 0 over 0.1 s, so a single pan event moves the row
     * for a few frames.
     */
    public void moveGroup(float x) {
        speed.setX(x);
        speed.addAction(moveTo(0, 0, 0.1f, Interpolation.linear));
    }

    /**
     * Decays any remaining step to 0 over 1 s; on panStop this lets the row coast to a stop.
     */
    public void stopMove() {
        speed.clearActions();
        speed.addAction(moveTo(0, 0, 1, Interpolation.linear));
    }

    @Override
    public boolean touchDown(float x, float y, int pointer, int button) {
        // Gesture y grows downward, so height - y is the distance from the bottom, and only
        // touches in the lower 70% of the screen can drag. Example: height 1000 and y 200 give
        // 800, which is not below 700, so there is no drag.
        hit = Gdx.graphics.getHeight() - y < Gdx.graphics.getHeight() * 0.7f;
        speed.setX(0);
        stopMove();
        isMoved = false;
        // Returning false lets other input processors also receive the touch.
        return false;
    }

    @Override
    public boolean tap(float x, float y, int count, int button) {
        isMoved = false;
        stopMove();
        return false;
    }

    @Override
    public boolean longPress(float x, float y) {
        return false;
    }

    @Override
    public boolean fling(float velocityX, float velocityY, int button) {
        return false;
    }

    @Override
    public boolean pan(float x, float y, float deltaX, float deltaY) {
        if (hit) {
            hasControl = true;
            for (int i = 0; i < getChildren().size; i++) {
                // Cancels spring-back and snap actions so they do not override the drag.
                getChildren().items[i].clearActions();
            }
            if (getY() < 0)
                addAction(Actions.moveBy(0, -getY(), 0.1f));
            // Example: deltaX 100 sets a step of 7, which act() subtracts from every rotation each
            // frame while the step decays.
            moveGroup(scrollMultiplier * deltaX);
            isMoved = true;
            return false;
        }
        return false;
    }

    @Override
    public boolean panStop(float x, float y, int pointer, int button) {
        stopMove();
        isMoved = false;
        return true;
    }

    @Override
    public boolean zoom(float initialDistance, float distance) {
        return false;
    }

    @Override
    public boolean pinch(Vector2 initialPointer1, Vector2 initialPointer2, Vector2 pointer1, Vector2 pointer2) {
        return false;
    }

    @Override
    public void pinchStop() {
    }
}
