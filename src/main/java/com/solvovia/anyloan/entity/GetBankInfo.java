package com.solvovia.anyloan.entity;

/**
 * 银行列表（与BankListInfo相同：bankVersion + bankInfoList）
 */
public class GetBankInfo extends BankListInfo {
}
