package config

/** The A/B experiment set AppLog.getExperimentConfig gives. */
interface ExperimentConfig

/** The network callback AppLog.setNetCallback takes. */
interface NetCallback
