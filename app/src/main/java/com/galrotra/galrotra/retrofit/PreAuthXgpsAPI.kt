package com.galrotra.galrotra.retrofit

import com.galrotra.galrotra.account.createaccount.CreateAccountResponse
import com.galrotra.galrotra.retrofit.response.LoginResponse
import io.reactivex.Observable
import io.reactivex.Single
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The REST API's calls made before the user has signed in: sign-in, new accounts (a guest account
 * takes no credentials) and the password reset mail.
 */
interface PreAuthXgpsAPI {
    @POST("login")
    fun userLogin(@Body body: RequestBody): Observable<LoginResponse>

    @POST("users")
    fun createAccount(@Body body: RequestBody): Observable<CreateAccountResponse>

    @POST("users/guest")
    fun createGuestAccount(): Observable<CreateAccountResponse>

    @POST("password_resets")
    fun resetPassword(@Body body: RequestBody): Single<ResponseBody>
}
