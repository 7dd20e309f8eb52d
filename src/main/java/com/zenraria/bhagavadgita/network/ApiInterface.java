/*
 * Declares the Retrofit endpoints, each returning an RxJava Single. A GET goes to a
 * caller-supplied URL and returns a list of chapter responses. A form-encoded POST goes to the
 * relative path "token" and sends client_id, client_secret and grant_type as form fields.
 */
package com.zenraria.bhagavadgita.network;

import com.zenraria.bhagavadgita.data.GetAccessData;
import com.zenraria.bhagavadgita.data.GitaChaptersResponse;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

import io.reactivex.Single;

public interface ApiInterface {
    @GET
    Single<List<GitaChaptersResponse>> getGitChapters(@Url String url);

    @FormUrlEncoded
    @POST("token")
    Single<GetAccessData> getAccessData(@Field("client_id") String clientId,
                                      @Field("client_secret") String clientSecret,
                                      @Field("grant_type") String grantType);

}
