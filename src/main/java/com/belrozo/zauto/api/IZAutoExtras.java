package com.belrozo.zauto.api;

/** Extra meeting information passed with the car call. */
public interface IZAutoExtras {
}
