/*
 * Checks that ObservableAdv's disable and enable calls each publish their constant on the
 * application bus, in call order.
 */
package com.evnorio.codedelaroute.obOldStyle;

import com.evnorio.codedelaroute.data.controllers.ApplicationBusController;

import org.junit.Test;

import io.reactivex.observers.TestObserver;

public class ObservableAdvTest {

    @Test
    public void publishesOnTheApplicationBus() {
        TestObserver<String> bus = ApplicationBusController.getInstance().test();
        ObservableAdv.getInstance().disableAdv();
        ObservableAdv.getInstance().enableAdv();
        bus.assertValues(ApplicationBusController.DISABLE_ADV, ApplicationBusController.ENABLE_ADV);
        // Ends this subscription to the shared bus singleton.
        bus.dispose();
    }
}
