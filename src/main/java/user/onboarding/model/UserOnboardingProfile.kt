/*
 * Holds one user's onboarding answers as a mutable Gson-mapped record and gives it value
 * semantics. Equality, hashing and the string form all walk the same eighteen properties in the
 * same order. A property added to the constructor has to be added to all three, or equal profiles
 * could hash differently.
 */
package user.onboarding.model

import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, so Gson or a caller can build an empty profile; numeric answers
 * start at -1 and economyConditions starts as five zeros.
 */
class UserOnboardingProfile (
    @SerializedName("id")
    var userType : Int = -1,
    @SerializedName("login")
    var clubName : String? = "",
    @SerializedName("name")
    var name : String? = "",
    @SerializedName("nickName")
    var nickName : String? = "",
    @SerializedName("surname")
    var surname : String? = "",
    @SerializedName("date")
    var date : String? = "",
    @SerializedName("avatar_url")
    var position : Int? = -1,
    @SerializedName("jobPosition")
    var jobPosition : Int? = -1,
    @SerializedName("jobSituation")
    var jobSituation : Int? = -1,
    @SerializedName("category")
    var category :Int? = -1,
    @SerializedName("division")
    var division : Int? = -1,
    @SerializedName("educationLevel")
    var educationLevel : Int? = -1,
    @SerializedName("economyConditions")
    var economyConditions: IntArray = IntArray(5),
    @SerializedName("company")
    var numberFifa : String? = "",
    @SerializedName("blog")
    var companyName : String? = "",
    @SerializedName("imageUser")
    var imageUser : String? = null,
    @SerializedName("latitude")
    var latitude : Double? = null,
    @SerializedName("longitude")
    var longitude : Double? = null,


)
{
    override fun equals(other: Any?): Boolean {
        // Comparing a profile with itself returns at once without checking any property.
        if(this === other) return true
        if(other is UserOnboardingProfile) {
            // The array uses contentEquals because == on an IntArray only compares references, so
            // two profiles with the same five values would otherwise differ. Casting latitude and
            // longitude to Any? makes == use Double.equals instead of IEEE comparison, so NaN
            // matches NaN and 0.0 differs from -0.0, which agrees with their hashes below.
            if (this.userType == other.userType &&
                this.clubName == other.clubName &&
                this.name == other.name &&
                this.nickName == other.nickName &&
                this.surname == other.surname &&
                this.date == other.date &&
                this.position == other.position &&
                this.jobPosition == other.jobPosition &&
                this.jobSituation == other.jobSituation &&
                this.category == other.category &&
                this.division == other.division &&
                this.educationLevel == other.educationLevel &&
                this.economyConditions.contentEquals(other.economyConditions) &&
                this.numberFifa == other.numberFifa &&
                this.companyName == other.companyName &&
                this.imageUser == other.imageUser &&
                (this.latitude as Any?) == other.latitude &&
                (this.longitude as Any?) == other.longitude
            ) return true
        }
        // Reached for null, for any other type, or when any single property differs.
        return false
    }

    override fun hashCode(): Int {
        // Seeds with the raw userType; for the default -1 and an empty clubName (hash 0), the next
        // step gives 31 * -1 + 0 = -31.
        var result = userType
        // hashCode() on a nullable receiver returns 0 for null, so null properties hash without
        // throwing.
        result = 31 * result + clubName.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + nickName.hashCode()
        result = 31 * result + surname.hashCode()
        result = 31 * result + date.hashCode()
        result = 31 * result + position.hashCode()
        result = 31 * result + jobPosition.hashCode()
        result = 31 * result + jobSituation.hashCode()
        result = 31 * result + category.hashCode()
        result = 31 * result +division.hashCode()
        result = 31 * result + educationLevel.hashCode()
        // contentHashCode mirrors contentEquals in equals, so arrays with equal values add equal
        // hashes.
        result = 31 * result + economyConditions.contentHashCode()
        result = 31 * result + numberFifa.hashCode()
        result = 31 * result + companyName.hashCode()
        result = 31 * result + imageUser.hashCode()
        result = 31 * result + latitude.hashCode()
        result = 31 * result + longitude.hashCode()
        // Overflow in the repeated multiply-add wraps around, which is harmless for a hash.
        return result
    }

    override fun toString(): String {
        // contentToString prints the five array values, where plain interpolation would show only
        // the array's type and identity hash.
        return "UserOnboardingProfile(userType=$userType, clubName=$clubName, name=$name, nickName=$nickName, surname=$surname, date=$date, position=$position, jobPosition=$jobPosition, jobSituation=$jobSituation, category=$category, division=$division, educationLevel=$educationLevel, economyConditions=${economyConditions.contentToString()}, numberFifa=$numberFifa, companyName=$companyName, imageUser=$imageUser, laitude=$latitude, longitude=$longitude)"
    }
}
