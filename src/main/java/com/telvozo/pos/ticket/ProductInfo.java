/*
 * Product as loaded by DataLogicItems.getProducts: a name, its tax, a flag and 21 prices. The
 * getters each read one fixed slot of the array: slots 0 to 2 are the sizes alone, then each order
 * type has three slots in the order sur place, emporter, livraison, bar, terasse, happy. For
 * example, getPrice_bar_junior reads slot 12, which came from database column 17.
 */
package com.telvozo.pos.ticket;

public class ProductInfo {
    private final String name;
    private final TaxInfo tax;
    /**
     * Read from database column 4.
     */
    private final boolean different_price;
    // junior, senior, mega, then each order type's three sizes, as the getters
    private final double[] prices;
    /**
     * Set only through setPriceSell; 0 until then.
     */
    private double m_dPriceSell;

    public ProductInfo(String name, TaxInfo tax, boolean different_price, double[] prices) {
        this.name = name;
        this.tax = tax;
        this.different_price = different_price;
        // The caller's array is kept as given, not copied, and getters index it directly, so it
        // needs at least 21 entries.
        this.prices = prices;
    }

    public String getName() {
        return name;
    }

    public TaxInfo getTax() {
        return tax;
    }

    public boolean isDifferent_price() {
        return different_price;
    }

    public void setPriceSell(double price) {
        m_dPriceSell = price;
    }

    public double getM_dPriceSell() {
        return m_dPriceSell;
    }

    public double getPrice_junior() { return prices[0]; }
    public double getPrice_senior() { return prices[1]; }
    public double getPrice_mega() { return prices[2]; }
    public double getPrice_sp_junior() { return prices[3]; }
    public double getPrice_sp_senior() { return prices[4]; }
    public double getPrice_sp_mega() { return prices[5]; }
    public double getPrice_emp_junior() { return prices[6]; }
    public double getPrice_emp_senior() { return prices[7]; }
    public double getPrice_emp_mega() { return prices[8]; }
    public double getPrice_lv_junior() { return prices[9]; }
    public double getPrice_lv_senior() { return prices[10]; }
    public double getPrice_lv_mega() { return prices[11]; }
    public double getPrice_bar_junior() { return prices[12]; }
    public double getPrice_bar_senior() { return prices[13]; }
    public double getPrice_bar_mega() { return prices[14]; }
    public double getPrice_terasse_junior() { return prices[15]; }
    public double getPrice_terasse_senior() { return prices[16]; }
    public double getPrice_terasse_mega() { return prices[17]; }
    public double getPrice_happy_junior() { return prices[18]; }
    public double getPrice_happy_senior() { return prices[19]; }
    public double getPrice_happy_mega() { return prices[20]; }
}
