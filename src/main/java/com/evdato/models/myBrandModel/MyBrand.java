package com.evdato.models.myBrandModel;

/*
 * <h1>MyBrand</h1>
 * <p>
 *     Model for My Brand
 * </p>
 */
public class MyBrand {
}
