/*
 * Gathers string resource ids into public constants so callers can reference them through
 * StringIds instead of the base package's generated R class. Apart from resId, each value is read
 * from an R.string field when the class is initialized. The names fall into update-check messages
 * and settings messages for account, saving, authentication and field errors.
 */
package com.ralvivan.ids;

import com.ralvivan.minesweeper3dbase.R;

public final class StringIds {
    /**
     * resId is a fixed integer literal rather than a reference to R, so it does not follow changes
     * to the generated R class.
     */
    public static final int resId = 2131558402;
    public static final int updateTitle = R.string.update_title;
    public static final int updateButton = R.string.update_button;
    public static final int cancelButton = R.string.cancel_button;
    public static final int updateAvailable = R.string.update_available;
    public static final int upToDate = R.string.up_to_date;
    public static final int updateCheckFailed = R.string.update_check_failed;
    public static final int marketNotFound = R.string.market_not_found;
    public static final int noUser = R.string.settings_no_user;
    public static final int accountTitle = R.string.settings_account_title;
    public static final int settingsSaving = R.string.settings_saving;
    public static final int authTitle = R.string.settings_auth_title;
    public static final int authError = R.string.settings_auth_error;
    /**
     * The name, password and country errors each come in invalid, not-found and auth variants;
     * name also has rejected and already-exists.
     */
    public static final int nameErrorInvalid = R.string.settings_name_error_invalid;
    public static final int nameErrorNotFound = R.string.settings_name_error_not_found;
    public static final int nameErrorAuth = R.string.settings_name_error_auth;
    public static final int nameErrorRejected = R.string.settings_name_error_rejected;
    public static final int nameErrorAlreadyExists = R.string.settings_name_error_already_exists;
    public static final int passwordErrorInvalid = R.string.settings_password_error_invalid;
    public static final int passwordErrorNotFound = R.string.settings_password_error_not_found;
    public static final int passwordErrorAuth = R.string.settings_password_error_auth;
    public static final int countryErrorInvalid = R.string.settings_country_error_invalid;
    public static final int countryErrorNotFound = R.string.settings_country_error_not_found;
    public static final int countryErrorAuth = R.string.settings_country_error_auth;
}
