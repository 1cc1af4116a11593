/*
 * Receives the finished data object after its request succeeds or fails.
 */
package com.raldato.esalesandroidapp.DataObjects;

public interface BaseDOCallBack {

    public abstract void baseDOCallBack(BaseDO baseDO);
}
