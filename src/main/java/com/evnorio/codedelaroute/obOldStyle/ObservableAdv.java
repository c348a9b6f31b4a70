package com.evnorio.codedelaroute.obOldStyle;

import com.evnorio.codedelaroute.data.controllers.ApplicationBusController;

/**
 * Tells the ad screens, over ApplicationBusController's subject, to show or hide their ads.
 */
public class ObservableAdv {

    private static ObservableAdv instance;

    public static ObservableAdv getInstance() {
        if (instance == null)
            instance = new ObservableAdv();
        return instance;
    }

    public void enableAdv() {
        ApplicationBusController.getInstance().onNext(ApplicationBusController.ENABLE_ADV);
    }

    public void disableAdv() {
        ApplicationBusController.getInstance().onNext(ApplicationBusController.DISABLE_ADV);
    }
}
