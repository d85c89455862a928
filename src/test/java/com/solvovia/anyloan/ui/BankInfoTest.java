/*
 * Fills in the payout bank card at flow status 75 and submits it. The bank spinner loads
 * asynchronously, and a card number lookup sets the city and branch. A later city change clears
 * the branch. Submitting advances the server to 80 and shows the email page.
 */
package com.solvovia.anyloan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.solvovia.anyloan.R;
import com.solvovia.anyloan.ui.credit.BankInfoFragment;
import com.solvovia.anyloan.ui.credit.EmailBindFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** 费率确认后（75）填写收款银行卡：银行、卡号、城市与支行，提交到 /apply/applyConfirm。 */
public class BankInfoTest extends WithDrawTestSupport {

    @Test
    public void bankCardIsEnteredWithCityAndBranch() {
        WithDrawActivity withdraw = withdraw("13900090501", 75);
        assertTrue(shown(withdraw) instanceof BankInfoFragment);
        // The bank name starts empty and is filled later, so asserting before this wait would see
        // an empty string.
        waitFor(() -> !text(withdraw, R.id.spinner_bank_name).isEmpty());
        assertEquals("工商银行", text(withdraw, R.id.spinner_bank_name));
        assertEquals("下一步", text(withdraw, R.id.bt_fast_qua_submit));

        enterBankCard(withdraw, "6222020200112233445");
        // 换了城市，原来城市的支行不再算数
        pickCity(withdraw, "上海");
        assertEquals("上海市上海市", text(withdraw, R.id.spinner_address));
        // Picking a different city leaves the branch empty until something sets it again.
        assertEquals("", text(withdraw, R.id.spinner_sub_bank));
        // Entering the same card number again makes the screen fill in the city and branch from
        // the card, replacing the manually picked city.
        enterBankCard(withdraw, "6222020200112233445");
        // The number is shown in groups of four: the 19 digits become four groups of four and a
        // final group of three.
        assertEquals("6222 0202 0011 2233 445", text(withdraw, R.id.et_card_number));
        assertEquals("北京市北京市", text(withdraw, R.id.spinner_address));
        assertEquals("中国工商银行股份有限公司北京王府井支行", text(withdraw, R.id.spinner_sub_bank));

        withdraw.findViewById(R.id.bt_fast_qua_submit).performClick();
        waitFor(() -> shown(withdraw) instanceof EmailBindFragment);
        // The toast is checked after the email page appears, because the page switch is what shows
        // the request has returned.
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals(80, server.flowStatusOf("13900090501"));
        assertTrue(shown(withdraw) instanceof EmailBindFragment);
    }
}
