/*
 * Nests three levels: the model holds a data object, which holds a list of classify entries, each
 * wrapping one DataModel as goods. One item is read as getData().getClassifys().get(i).getGoods(),
 * and every level stays null until its setter runs.
 */
package com.privolio.ioiqwert.ppt.entity.model;

import java.util.List;

public class ModelListModel {
    private ThisDataModel data;

    public ThisDataModel getData() {
        return data;
    }

    public void setData(ThisDataModel data) {
        this.data = data;
    }

    public static class ThisDataModel {
        private List<ClassifysModel> classifys;

        public List<ClassifysModel> getClassifys() {
            return classifys;
        }

        public void setClassifys(List<ClassifysModel> classifys) {
            this.classifys = classifys;
        }

        public static class ClassifysModel {
            private DataModel goods;

            public DataModel getGoods() {
                return goods;
            }

            public void setGoods(DataModel goods) {
                this.goods = goods;
            }
        }
    }

}
