package com.bm.ischool.constants;

/**
 * Events sent on RxBus. They carry nothing; the type is the message.
 */
public class Constant {

    /**
     * Asks the main screen to check the location permission.
     */
    public static class CheckPermissionEvent {
    }

    /**
     * Subscribers match on the class alone, so renaming or moving any of these classes silently
     * breaks them.
     */
    public static class PermissionGrantedEvent {
    }

    public static class PermissionDeniedEvent {
    }

    /**
     * The located location was saved; read it back from LocationHelper.
     */
    public static class LocaleSuccessEvent {
    }

    public static class LocaleFailedEvent {
    }

    public static class LoginEvent {
    }

    public static class LogoutEvent {
    }

    /**
     * Like the others, this carries no data; receivers read whatever changed from its helper.
     */
    public static class RegisterCompletedEvent {
    }

    public static class UserInfoUpdatedEvent {
    }

    public static class RefreshSchoolEvent {
    }

    /**
     * An order from the order list was paid.
     */
    public static class PaySuccessEvent {
    }

    /**
     * The WeChat pay result screen has handled the result.
     */
    public static class WeChatPayEvent {
    }

    public static class SwitchToHomeEvent {
    }

    public static class SwitchToStoreEvent {
    }
}
