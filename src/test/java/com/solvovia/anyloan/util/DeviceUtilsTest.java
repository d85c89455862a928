/*
 * Checks under Robolectric that DeviceUtils.getDeviceId2 keeps returning one value while the
 * shadowed subscriber ID is swapped and then cleared, with the device ID held fixed.
 */
package com.solvovia.anyloan.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.solvovia.anyloan.AppTestSupport;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTelephonyManager;

/** 规则：请求里的设备号（singleCode）无 Wi-Fi MAC 时取自手机的设备 ID，换 SIM 卡或无 SIM 卡不变 */
public class DeviceUtilsTest extends AppTestSupport {

    @Test
    public void deviceIdStaysWhenTheSimChanges() {
        Application app = RuntimeEnvironment.getApplication();
        // The shadow of the app's TelephonyManager lets the test choose the device and subscriber
        // IDs that getDeviceId2 reads.
        ShadowTelephonyManager phone = shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE));
        phone.setDeviceId("864123456789012");
        phone.setSubscriberId("460001234567890");
        // The first result is the reference for both later asserts. The test therefore needs the
        // value to stay fixed, not to equal the device ID.
        String id = DeviceUtils.getDeviceId2(app);
        phone.setSubscriberId("460029876543210");
        assertEquals(id, DeviceUtils.getDeviceId2(app));
        // A null subscriber ID is the no-SIM case.
        phone.setSubscriberId(null);
        assertEquals(id, DeviceUtils.getDeviceId2(app));
    }
}
