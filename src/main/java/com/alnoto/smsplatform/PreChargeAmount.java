/*
 * One preset recharge amount option, and whether it is currently selected in the list.
 */
package com.alnoto.smsplatform;

public class PreChargeAmount {
    public String amount;
    public boolean isSelected;
}
