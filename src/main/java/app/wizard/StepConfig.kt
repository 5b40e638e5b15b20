package app.wizard

/**
 * What a wizard step hands on to the next or previous step; the steps so far carry none.
 */
interface StepConfig
