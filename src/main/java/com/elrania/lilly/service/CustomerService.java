/*
 * Declares the customer and guest Retrofit endpoints for signup, profile update, airtime recharge
 * and data purchase, each returning an RxJava 1 Observable of the parsed reply. Signup and the two
 * guest calls carry no Authorization header, while the customer calls do. Argument order varies:
 * the guest calls put the body first, and updateCustomerProfile puts the path last. Retrofit binds
 * arguments by annotation, so only callers depend on that order.
 */
package com.elrania.lilly.service;

import com.elrania.lilly.model.requests.customer.BuyDataRequestBody;
import com.elrania.lilly.model.requests.customer.CustomerQuickRechargeBody;
import com.elrania.lilly.model.requests.customer.CustomerUpdateProfileBody;
import com.elrania.lilly.model.requests.customer.GuestQuickRechargeBody;
import com.elrania.lilly.model.requests.customer.SignupRequestBody;
import com.elrania.lilly.model.response.agent.data.buy_data_response.BuyDataResponse;
import com.elrania.lilly.model.response.customer.profileupdateresponse.CustomerProfileUpdateResponse;
import com.elrania.lilly.model.response.customer.quickrechargeresponse.CustomerQuickRchargeResponse;
import com.elrania.lilly.model.response.customer.signupresponse.CustomerResponse;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface CustomerService {

    @POST("customers/create")
    Observable<CustomerResponse> signUp(@Body SignupRequestBody signupRequestBody);

    @PUT("customers/update/{userId}")
    Observable<CustomerProfileUpdateResponse> updateCustomerProfile(@Header("Authorization") String authorization, @Body CustomerUpdateProfileBody customerUpdateProfileBody, @Path("userId") String userId);

    @POST("customers/recharge")
    Observable<CustomerQuickRchargeResponse> performQuickRecharge(@Header("Authorization") String authorization, @Query("channel") String channel, @Body CustomerQuickRechargeBody customerQuickRechargeBody);

    @POST("guest/recharge")
    Observable<CustomerQuickRchargeResponse> performGuestQuickRecharge(@Body GuestQuickRechargeBody guestQuickRechargeBody, @Query("channel") String channel);

    /**
     * Customer and guest data purchases both use BuyDataRequestBody and parse into the same
     * BuyDataResponse as the agent service; only the path and the Authorization header differ.
     */
    @POST("customers/buy-data")
    Observable<BuyDataResponse> performQuickDataRecharge(@Header("Authorization") String authorization, @Query("channel") String channel, @Body BuyDataRequestBody buyDataRequestBody);

    @POST("guest/buy-data")
    Observable<BuyDataResponse> performGuestDataQuickRecharge(@Body BuyDataRequestBody buyDataRequestBody, @Query("channel") String channel);

}
