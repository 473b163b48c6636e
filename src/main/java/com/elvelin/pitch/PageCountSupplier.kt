/*
 * Function object returning the OnboardingPage value count, shared through instance so it can
 * serve as a lazy initializer.
 */
package com.elvelin.pitch

import pages.OnboardingPage

internal class PageCountSupplier private constructor()
    : () -> Int
{
    override fun invoke() : Int
    {
        return OnboardingPage.values().size;
    }

    companion object
    {
        val instance = PageCountSupplier();
    }
}
