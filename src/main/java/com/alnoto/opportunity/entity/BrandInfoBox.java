/*
 * Holds a list of brands, each with ids and names for its brand, category and format.
 */
package com.alnoto.opportunity.entity;

import java.util.List;

public class BrandInfoBox {

    public List<Brand> list;

    public static class Brand {
        public String brandId;
        public String brandName;
        public String categoryId;
        public String categoryName;
        public String formatId;
        public String formatName;
    }
}
