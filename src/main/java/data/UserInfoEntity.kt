/*
 * Bind result; the drink page snackbars errorMessage unless errorCode is 0.
 */
package data

class UserInfoEntity {
    var errorCode: Int? = null
    var errorMessage: String? = null
}
