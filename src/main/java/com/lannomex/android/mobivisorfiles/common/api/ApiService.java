/*
 * Declares the Retrofit HTTP endpoints for sign-in, user lookup, platform registration and server
 * file management. Each method returns an unexecuted Call, so nothing is sent until the caller
 * executes or enqueues it. The mutating file calls decode a ResponseResult that wraps a
 * success/error Result.
 */
package com.lannomex.android.mobivisorfiles.common.api;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import com.lannomex.android.mobivisorfiles.dto.FileItemList;
import com.lannomex.android.mobivisorfiles.dto.ModelList;
import com.lannomex.android.mobivisorfiles.dto.AuthResponse;
import com.lannomex.android.mobivisorfiles.dto.UserAccount;
import com.lannomex.android.mobivisorfiles.common.inject.ResponseResult;
import com.lannomex.android.mobivisorfiles.common.inject.Result;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Streaming;

public interface ApiService {

    /**
     * The leading slash makes Retrofit resolve this path from the host root and drop any path in
     * the base URL. Paths without it, like qrcode/signin, are appended to the base URL.
     */
    @FormUrlEncoded
    @POST("/auth/signin")
    Call<AuthResponse> usernamePasswordLogin(@Field("username") String username, @Field("password") String password);

    /**
     * The QR token is posted under the form field name username.
     */
    @FormUrlEncoded
    @POST("qrcode/signin")
    Call<AuthResponse> qrLogin(@Field("username") String token);

    @POST("/auth/getUserFromToken")
    Call<UserAccount> getUserFromToken();

    /**
     * Retrofit repeats the query key once per list element, so [a, b] becomes items[]=a&items[]=b.
     */
    @GET("filemanager/fileDates")
    @Streaming
    Call<ModelList> syncFiles(@Query("items[]") List<String> files);

    @FormUrlEncoded
    @POST("users/platforms")
    Call<ResponseResult<Result>> addPlatform(@Field("platform") String items);

    @GET("filemanager/list")
    Call<FileItemList> listMobivisorFiles(@Query("action") String action, @Query("path") String path);

    @FormUrlEncoded
    @POST("filemanager/createFolder")
    Call<ResponseResult<Result>> createFolder(@Field("newPath") String items);

    @FormUrlEncoded
    @POST("filemanager/rename")
    Call<ResponseResult<Result>> renameFile(@Field("item") String item,
                                            @Field("newItemPath") String newItemPath);

    @Multipart
    @POST("filemanager/upload")
    Call<ResponseResult<Result>> upload(@Part("destination") RequestBody destination,
                                        @Part MultipartBody.Part file);

    @FormUrlEncoded
    @POST("filemanager/remove")
    Call<ResponseResult<Result>> deleteFile(@Field("items[]") List<String> item);

    /**
     * With Streaming the body is not buffered, so the caller must read and close the ResponseBody.
     */
    @GET("filemanager/download")
    @Streaming
    Call<ResponseBody> downloadFile(@Query("action") String action, @Query("path") String path);
}
