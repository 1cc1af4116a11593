/*
 * Plain holder for one department's balance and limit figures, with no parsing of its own.
 */
package com.raldato.esalesandroidapp.BusinessObjects;

public class BalancesAndLimitsBO {

    public double allocated;
    public double available;
    public double balance;
    public double consumed;
    public String department;
    public double limits;
}
