/*
 * A fixed price table for shop items, indexed by item number, where each entry holds a bestScore
 * and a totalScore threshold. The table has 30 entries, more than SKINS_COUNT's 16. Entries 0 and
 * 1 cost nothing, and entries 14 and 15 hold the negative values -2 and -1, whose meaning is left
 * to the caller.
 */
package utils;

import java.util.ArrayList;

public class ShopSystem {
    public static int SKINS_COUNT = 16;

    public static ArrayList<Price> pricesArray = new ArrayList<Price>()
    {
        {
            add(new Price(0, 0));
            add(new Price(0, 0));
            add(new Price(10, 40));
            add(new Price(50, 150));
            add(new Price(100, 300));
            add(new Price(200, 500));
            add(new Price(300, 1000));
            add(new Price(500, 1500));
            add(new Price(1000, 3000));
            add(new Price(2000, 5000));
            add(new Price(3000, 10000));
            add(new Price(5000, 15000));
            add(new Price(10000, 30000));
            add(new Price(20000, 50000));
            add(new Price(-2, -2));
            add(new Price(-1, -1));
            add(new Price(2000, 20000));
            add(new Price(1000, 10000));
            add(new Price(2000, 20000));
            add(new Price(1000, 10000));
            add(new Price(2000, 20000));
            add(new Price(1000, 10000));
            add(new Price(2000, 20000));
            add(new Price(1000, 10000));
            add(new Price(2000, 20000));
            add(new Price(1000, 10000));
            add(new Price(2000, 20000));
            add(new Price(1000, 10000));
            add(new Price(2000, 20000));
            add(new Price(1000, 10000));
        }
    };
    public static class Price{
        public int bestScore;
        public int totalScore;

        public Price(int best, int total)
        {
            bestScore = best;
            totalScore = total;
        }
    }
    /**
     * Any item outside 0 to 29 throws IndexOutOfBoundsException. The shared Price object itself is
     * returned, so changing its fields changes the table for every caller.
     */
    public static Price getCurrentPrice(int item){
        return pricesArray.get(item);
    }
}
