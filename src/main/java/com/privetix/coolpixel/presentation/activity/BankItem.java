/*
 * Pairs a bank's display name with the code the bank screen sends as payType.
 */
package com.privetix.coolpixel.presentation.activity;

class BankItem {
    String bankName;
    int bankCode;
}
