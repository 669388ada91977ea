package menu;

import com.badlogic.gdx.Gdx;
import com.hoodrij.orby.Orby;

import utils.ShopSystem;

/**
 * The shop's price of the centred skin: the best score and the total score it needs, each beside
 * its icon. It stands where the select button hides, and shows only for a locked skin.
 */
public class PriceIndicator extends ScoreIndicator {

    public PriceIndicator() {
        super(Gdx.graphics.getHeight() * 0.19f);
    }

    /**
     * A negative price is a marker, not a price, and shows none.
     */
    public void onItemChanged(int item) {
        ShopSystem.Price price = ShopSystem.getCurrentPrice(item);
        // item must lie within [0, SKINS_COUNT). The labels are set even while hidden, so they
        // already hold this item's price when it shows.
        setVisible(!Orby.getInstance().unlockedSkins.get(item) && price.bestScore >= 0);
        lbl_priceBest.setText(price.bestScore);
        lbl_priceTotal.setText(price.totalScore);
    }

    /**
     * Pops in from nothing each time the shop opens.
     */
    @Override
    public void show() {
        // Hidden first, so the pop-in starts from nothing even when it is already showing.
        hide();
        super.show();
    }
}
