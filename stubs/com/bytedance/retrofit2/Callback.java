// Stand-in for the vendor retrofit fork's Callback of a queued Call.
package com.bytedance.retrofit2;

public interface Callback<T> {

    void onResponse(Call<T> call, SsResponse<T> response);

    void onFailure(Call<T> call, Throwable t);
}
