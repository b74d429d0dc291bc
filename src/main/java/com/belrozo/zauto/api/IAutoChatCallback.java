package com.belrozo.zauto.api;

/** The meeting's chat as the older car-mode controller hands it to the car. */
public interface IAutoChatCallback {
}
