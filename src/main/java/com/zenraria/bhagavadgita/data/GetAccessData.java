/*
 * Plain holder for a single access token string, which is null until assigned.
 */
package com.zenraria.bhagavadgita.data;

public class GetAccessData {


    public String access_token;
}
