package com.galrotra.yellowstone.ui.components.alert

/** How serious a message banner is: it picks the banner's colours and its icon. */
enum class YSMessageAlertLevel { INFO, SUCCESS, WARNING, ERROR }
