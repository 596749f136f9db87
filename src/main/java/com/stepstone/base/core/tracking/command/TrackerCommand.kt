package com.stepstone.base.core.tracking.command

/**
 * Something to track: an event or a page view, handed to every registered tracker.
 */
abstract class TrackerCommand
