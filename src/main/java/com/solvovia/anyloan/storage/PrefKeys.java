/*
 * Holds preference key names as interface constants, implicitly public static final, so other code
 * can share the same key strings.
 */
package com.solvovia.anyloan.storage;

public interface PrefKeys {
    String bankNameKey = "bankName";
    String bankListKey = "bankList";
    String orderNoKey= "orderNo";
    String repayAmtKey= "repayAmt";
    String remainKey= "remain";
    String repayTypeKey= "repayType";
    String checkCountKey= "checkCount";
    String businessStatusKey= "businessStatus";
    String bankAccountNoKey= "bankAccountNo";
    String mobileNoKey= "mobileNo";
    String tokenOverdueKey = "TokenOverdue";
    String enterFromNotificationKey = "enterFromNotification";
    String msgTypeKey = "msgType";
    String webUrlKey = "webUrl";
    String webTitleKey = "webTitle";
}
