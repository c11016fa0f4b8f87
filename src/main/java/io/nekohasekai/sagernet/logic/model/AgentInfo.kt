package io.nekohasekai.sagernet.logic.model

/**
 * The agent part of a login answer; the app reads none of it.
 */
class AgentInfo
