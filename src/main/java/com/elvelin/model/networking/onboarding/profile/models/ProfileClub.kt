/*
 * Declares a class with no properties or methods, only the default constructor.
 */
package com.elvelin.model.networking.onboarding.profile.models

class ProfileClub
