/*
 * Callback the adapter calls with the item whose photo was tapped.
 */
package com.midetix.adharcardloan.listener;

import com.midetix.adharcardloan.model.ItemObjects;

public interface OnMovieClickListenerHome {
    public void OnClickWithMovie(ItemObjects movie);
}
