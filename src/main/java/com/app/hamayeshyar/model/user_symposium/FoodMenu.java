package com.app.hamayeshyar.model.user_symposium;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One day of the food menu (sympos/reserves/fetch) or of the deliveries
 * (sympos/reserves/delivery/fetch). Prices are in rial.
 */
public class FoodMenu {
    @Expose
    @SerializedName("date")
    private String Date;
    @Expose
    @SerializedName("items")
    private List<Item> Items;

    public String getDate() {
        return Date;
    }

    public List<Item> getItems() {
        return Items;
    }

    /**
     * A menu of the day. Type 1 is a set menu counted as one unit; any other type is chosen food by
     * food from its foodmenuitems. A per-item menu has no price of its own.
     */
    public static class Item {
        @Expose
        @SerializedName("id")
        private int ID;
        @Expose
        @SerializedName("type")
        private int Type;
        @Expose
        @SerializedName("title")
        private String Title;
        @Expose
        @SerializedName("price")
        private Integer Price;
        @Expose
        @SerializedName("targetdate")
        private String TargetDate;
        @Expose
        @SerializedName("meal")
        private int Meal;
        @Expose
        @SerializedName("foodmenuitems")
        private List<FoodmenuItem> FoodmenuItems;

        public int getId() {
            return ID;
        }

        public int getType() {
            return Type;
        }

        public String getTitle() {
            return Title;
        }

        public Integer getPrice() {
            return Price;
        }

        public String getTargetDate() {
            return TargetDate;
        }

        /**
         * 0 breakfast, 1 lunch, 2 dinner: an index into Vars.mealNames.
         */
        public int getMeal() {
            return Meal;
        }

        public List<FoodmenuItem> getFoodmenuItems() {
            return FoodmenuItems;
        }

        public static class FoodmenuItem {
            @Expose
            @SerializedName("id")
            private int ID;
            @Expose
            @SerializedName("title")
            private String Title;
            @Expose
            @SerializedName("descr")
            private String Descr;
            @Expose
            @SerializedName("price")
            private int Price;
            @Expose
            @SerializedName("targetdate")
            private String TargetDate;
            @Expose
            @SerializedName("meal")
            private int Meal;

            public int getId() {
                return ID;
            }

            public String getTitle() {
                return Title;
            }

            public String getDescr() {
                return Descr;
            }

            public int getPrice() {
                return Price;
            }

            public String getTargetDate() {
                return TargetDate;
            }

            public int getMeal() {
                return Meal;
            }
        }
    }
}
