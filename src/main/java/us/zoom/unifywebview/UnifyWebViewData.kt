/*
 * Groups the value types that pass between callers and the unified web view: the start-up config
 * and its builder, navigation parameters with a domain list, error details and dialog parameters.
 * The outer class has a private constructor and serves only as a namespace for these nested types.
 * ErrorInfo overrides toString to print the lengths of its message and URL rather than their text,
 * while the dialog parameters list every field.
 */
package us.zoom.unifywebview

import java.io.Serializable
import us.zoom.hybrid.protos.ZmHybridProtos

class UnifyWebViewData private constructor() {

    /**
     * isBlankPageDetectionEnabled is the only var, so it can still be changed on a config after
     * construction; the other fields are fixed.
     */
    data class InitConfig(
        val appType: Int,
        val instName: String = "",
        val homeUrl: String = "",
        val enableVerifySourceURL: Boolean = true,
        val isWindowOpenEnabled: Boolean = false,
        var isBlankPageDetectionEnabled: Boolean = true
    ) {
        /**
         * Defaults match the constructor defaults, and appType starts at 0 because the constructor
         * gives it no default.
         */
        class Builder {
            private var appType: Int = 0
            private var instName: String = ""
            private var homeUrl: String = ""
            private var enableVerifySourceUrl: Boolean = true
            private var isWindowOpenEnabled: Boolean = false
            private var isBlankPageDetectionEnabled: Boolean = true

            fun setAppType(appType: Int): Builder {
                this.appType = appType
                return this
            }

            fun setInstName(instName: String): Builder {
                this.instName = instName
                return this
            }

            fun setHomeUrl(homeUrl: String): Builder {
                this.homeUrl = homeUrl
                return this
            }

            fun setVerifySourceEnabled(verifySourceEnabled: Boolean): Builder {
                this.enableVerifySourceUrl = verifySourceEnabled
                return this
            }

            // The value is not applied; built configs keep the default.
            fun setWindowOpenEnabled(windowOpenEnabled: Boolean): Builder {
                return this
            }

            // The value is not applied; built configs keep the default.
            fun setBlankPageDetectionEnabled(blankPageDetectionEnabled: Boolean): Builder {
                return this
            }

            fun build(): InitConfig {
                // Each call returns a new InitConfig, so one builder can produce several configs.
                return InitConfig(
                    appType = this.appType,
                    instName = this.instName,
                    homeUrl = this.homeUrl,
                    enableVerifySourceURL = this.enableVerifySourceUrl,
                    isWindowOpenEnabled = this.isWindowOpenEnabled
                )
            }
        }
    }

    data class NavigatePara(
        val url: String,
        val allowDomains: WebResourceAllowDomains,
        val customRequestHeaders: Map<String, String>
    )

    data class WebResourceAllowDomains(
        val domains: List<String>,
        val isAllowDomains: Boolean // black or white list
    ) {
        companion object {
            @JvmStatic
            val EMPTY = WebResourceAllowDomains(
                domains = emptyList(),
                isAllowDomains = false
            )
        }
    }

    data class ErrorInfo(
        val message: String,
        val unifyWebViewId: String,
        val url: String
    ) {
        /**
         * Only the lengths of message and url are printed, which keeps their text out of logs,
         * while unifyWebViewId is printed in full.
         */
        override fun toString(): String =
            "(message.length=${message.length}, unifyWebViewId=$unifyWebViewId, url.length=${url.length})"
    }

    /**
     * Being Serializable, an instance can be put whole into an Android Bundle or Intent extra;
     * minHeight and maxHeight are var so they can be set after construction.
     */
    class UnifyWebViewDialogParam(
        val openUrl: String = "",
        val isShowTitleBar: Boolean = false,
        val title: String = "",
        val isLocalLoad: Boolean = false,
        val isNeedShowLoading: Boolean = false,
        var minHeight: Int = 0,
        var maxHeight: Int = 0
    ) : Serializable {

        /**
         * Copies the five matching proto fields; minHeight and maxHeight stay at 0 until assigned.
         */
        @Suppress("unused")
        constructor(param: ZmHybridProtos.UnifyWebViewDialogParam) : this(
            openUrl = param.openUrl,
            isShowTitleBar = param.isShowTitleBar,
            title = param.title,
            isLocalLoad = param.isLocalLoad,
            isNeedShowLoading = param.isNeedShowLoading
        )

        /**
         * Lists all seven fields, including the two heights.
         */
        override fun toString(): String =
            "UnifyWebViewDialogParam(openUrl='$openUrl', isShowTitleBar=$isShowTitleBar, title='$title', " +
                "isLocalLoad=$isLocalLoad, isNeedShowLoading=$isNeedShowLoading, minHeight=$minHeight, maxHeight=$maxHeight)"
    }
}
