/*
 * Page addresses built at compile time from one private host prefix.
 */
package configs

object H5 {
    private const val HOST = "https://h5.sport.example/"
    const val DRINK_EXAMINE = HOST + "drink/examine"
    const val USER_BMI_URL = HOST + "user/bmi"
    const val FEEDBACK_URL = HOST + "feedback"
}
