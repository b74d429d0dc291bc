package com.belrozo.zauto.api;

/** The meeting's status as the car support reads it. */
public interface IZAutoStatus {
}
